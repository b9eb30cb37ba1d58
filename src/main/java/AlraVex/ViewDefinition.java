package AlraVex;

/**
 * CREATE [OR REPLACE] [LOCAL] VIEW name [(columns)] [SQL SECURITY INVOKER|DEFINER] AS query.
 */
public class ViewDefinition extends StatementNode {
	boolean local;
	boolean orReplace;
	boolean sqlSecurityInvoker;
	ExpressionList<ExpressionItem> viewColumns = new ExpressionList<ExpressionItem>();
	SelectBuilder viewQuery;
	String queryText;

	/**
	 * Reads the CREATE VIEW statement from its first token with the given parser.
	 */
	public ViewDefinition(ParsedStatement statement, SqlParser parser) throws Exception {
		super(null);
		parser.readView(statement, this);
	}

	public boolean isLocal() {
		return local;
	}

	public boolean isOrReplace() {
		return orReplace;
	}

	public boolean isSqlSecurityInvoker() {
		return sqlSecurityInvoker;
	}

	/**
	 * The view's column names, when given.
	 */
	public ExpressionList<ExpressionItem> getViewColumns() {
		return viewColumns;
	}

	@Override
	public QueryNode getQuery() {
		return viewQuery;
	}

	/**
	 * The query's SQL text as written.
	 */
	public String getQueryText() {
		return queryText;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.CREATEVIEW;
	}
}
