package AlraVex;

/**
 * DELETE FROM table [WHERE condition].
 */
public class DeleteStatement extends StatementNode {

	public DeleteStatement(ConnectionContext scope, AliasContext table) {
		super(scope);
		setTable(table);
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.DELETE;
	}
}
