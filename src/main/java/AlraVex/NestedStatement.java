package AlraVex;

/**
 * A statement that holds another statement.
 */
public class NestedStatement extends StatementNode {
	private final QueryNode statement;

	public NestedStatement(ConnectionContext scope, QueryNode statement) {
		super(scope);
		this.statement = statement;
	}

	public QueryNode getStatement() {
		return statement;
	}

	@Override
	public StatementType getStatementType() {
		return statement.getStatementType();
	}
}
