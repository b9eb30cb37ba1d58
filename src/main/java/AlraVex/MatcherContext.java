package AlraVex;

/**
 * A table source as the rules see it: a table, a join, a subquery, a derived expression or a table
 * function. AliasContext is the one implementation.
 */
public abstract class MatcherContext implements Cloneable {

	public abstract boolean isJoin();

	public abstract boolean isSubquery();

	public abstract boolean isDerived();

	public abstract boolean isFunction();

	public abstract String getAlias();

	public abstract String getName();

	public abstract String getCatalog();

	public abstract String getSchema();

	public abstract FunctionCall getFunctionCall();

	/**
	 * A context over the given query as a subquery source.
	 */
	public static AliasContext.Builder builder(SelectBuilder query) {
		return AliasContext.from(query);
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
