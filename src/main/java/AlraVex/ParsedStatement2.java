package AlraVex;

/**
 * A parsed statement: its kind, its root node and, for a statement that did not parse, the error
 * that the statement handle throws. source is the SQL text of a statement passed on unparsed.
 */
public class ParsedStatement2 implements Cloneable {
	public String source;
	private QueryNode root;
	private StatementType type;
	private Exception error;

	public ParsedStatement2(QueryNode root) {
		this.root = root;
		this.type = root.getStatementType();
	}

	public ParsedStatement2(String source, UnparsedQuery query, StatementType type) {
		this.source = source;
		this.root = query;
		this.type = type;
	}

	/**
	 * The statement of a text that did not parse; it carries the error.
	 */
	public static ParsedStatement2 failed(String sql, Exception error) {
		ParsedStatement2 statement = new ParsedStatement2(null, new UnparsedQuery(new QueryText(sql), null), StatementType.UNPARSED);
		statement.error = error;
		return statement;
	}

	public StatementType getType() {
		return type;
	}

	public QueryNode getRootQuery() {
		return root;
	}

	public AbstractQueryState getQuery() {
		return root instanceof AbstractQueryState ? (AbstractQueryState) root : null;
	}

	public Exception getError() {
		return error;
	}

	/**
	 * A copy with a copy of the root node.
	 */
	@Override
	public Object clone() {
		try {
			ParsedStatement2 statement = (ParsedStatement2) super.clone();
			statement.root = root == null ? null : (QueryNode) root.clone();
			return statement;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
