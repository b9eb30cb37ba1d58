package AlraVex;

/**
 * Tells the shape of a query.
 */
public class QueryUtil {

	/**
	 * True for a SELECT over one plain table, without DISTINCT, grouping, HAVING or UNION.
	 */
	public static boolean isSimple(QueryNode query) {
		if (!(query instanceof SelectBuilder)) {
			return false;
		}
		SelectBuilder select = (SelectBuilder) query;
		MatcherContext from = select.getFrom();
		return select.getSources().size() == 1
				&& !from.isJoin() && !from.isSubquery() && !from.isDerived() && !from.isFunction()
				&& !select.isDistinct() && select.getGroupBy().isEmpty() && select.getHaving() == null
				&& select.getUnions().isEmpty();
	}
}
