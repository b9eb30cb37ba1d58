package AlraVex;

/**
 * DROP TABLE|VIEW [IF EXISTS] name.
 */
public class DropStatement extends StatementNode {
	private final String objectType;
	private final boolean ifExists;

	public DropStatement(ConnectionContext scope, String objectType, AliasContext table, boolean ifExists) {
		super(scope);
		setTable(table);
		this.objectType = objectType;
		this.ifExists = ifExists;
	}

	/**
	 * TABLE or VIEW.
	 */
	public String getObjectType() {
		return objectType;
	}

	public boolean isIfExists() {
		return ifExists;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.DROP;
	}
}
