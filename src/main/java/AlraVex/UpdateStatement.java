package AlraVex;

/**
 * UPDATE table SET column = value, ... [WHERE condition]; the columns are the SET items, each
 * with its value.
 */
public class UpdateStatement extends StatementNode {

	public UpdateStatement(ConnectionContext scope, AliasContext table) {
		super(scope);
		setTable(table);
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.UPDATE;
	}
}
