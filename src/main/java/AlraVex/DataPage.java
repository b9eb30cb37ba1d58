package AlraVex;

/**
 * A node of the statement tree as the query state and the statement handle see it: a page slot of
 * a query, or an argument whose constant value is read. Every Expression is one.
 */
public interface DataPage {
	public Object clone();

	/**
	 * The node's index as a value (a parameter's position); null when it has none.
	 */
	public LiteralValue getIndex();

	/**
	 * The node's constant value; null when it is not a constant.
	 */
	public LiteralValue getConstant();
}
