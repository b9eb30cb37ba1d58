package AlraVex;

/**
 * The state of a connection while one statement is planned and run.
 */
public class ConnectionState {
	private final StatementRequest statementRequest;

	public ConnectionState(StatementRequest statementRequest) {
		this.statementRequest = statementRequest;
	}

	public StatementRequest getStatementRequest() {
		return statementRequest;
	}
}
