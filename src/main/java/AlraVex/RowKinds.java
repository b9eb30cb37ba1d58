package AlraVex;

// Kinds of table rows.
class RowKinds {

	// A row that stands in for data not there yet.
	static class Placeholder {
	}
}
