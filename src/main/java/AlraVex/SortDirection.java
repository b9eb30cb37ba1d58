package AlraVex;

public enum SortDirection {
	Asc,
	Desc
}
