package AlraVex;

/**
 * One UNION [ALL] part that follows a SELECT.
 */
public class UnionQuery {
	private final boolean all;
	private final SelectBuilder query;

	public UnionQuery(boolean all, SelectBuilder query) {
		this.all = all;
		this.query = query;
	}

	public boolean isAll() {
		return all;
	}

	public SelectBuilder getQuery() {
		return query;
	}
}
