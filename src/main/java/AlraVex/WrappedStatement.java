package AlraVex;

/**
 * A statement node held so that a visitor can replace it whole: the node takes over the contents
 * of its replacement, so whoever holds the node sees the new statement.
 */
class WrappedStatement {
	private final QueryNode statement;

	WrappedStatement(QueryNode statement) {
		this.statement = statement;
	}

	QueryNode getStatement() {
		return statement;
	}

	void setStatement(QueryNode replacement) {
		statement.copyFrom(replacement);
	}
}
