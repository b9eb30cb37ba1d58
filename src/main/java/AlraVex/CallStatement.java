package AlraVex;

/**
 * CALL procedure(arguments); the procedure's qualified name is the statement's table.
 */
public class CallStatement extends StatementNode {
	private final FunctionCall procedure;

	public CallStatement(ConnectionContext scope, AliasContext name, FunctionCall procedure) {
		super(scope);
		setTable(name);
		this.procedure = procedure;
	}

	public FunctionCall getProcedure() {
		return procedure;
	}

	public String getProcedureName() {
		return procedure.getName();
	}

	public ExpressionList<Expression> getArguments() {
		return procedure.getArguments();
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.CALL;
	}
}
