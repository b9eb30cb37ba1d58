package AlraVex;

// The rows an aggregate reads, by position.
interface RowList {

	int size();

	DataValue get(int index);
}
