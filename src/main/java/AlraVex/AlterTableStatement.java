package AlraVex;

/**
 * ALTER TABLE table action.
 */
public class AlterTableStatement extends StatementNode {
	private AlterTable operation;

	public AlterTableStatement(ConnectionContext scope, AliasContext table, AlterTable operation) {
		super(scope);
		setTable(table);
		this.operation = operation;
	}

	public AlterTable getOperation() {
		return operation;
	}

	public void setOperation(AlterTable operation) {
		this.operation = operation;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.ALTERTABLE;
	}
}
