package AlraVex;

// The items behind a table's rows.
interface CellModel {
	Object valueAt(int row);
}
