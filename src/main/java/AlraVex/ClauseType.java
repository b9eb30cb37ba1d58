package AlraVex;

/**
 * The clause of a query an item belongs to.
 */
public enum ClauseType {
	SelectListItem,
	Where,
	GroupBy
}
