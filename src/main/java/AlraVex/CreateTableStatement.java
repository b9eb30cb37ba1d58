package AlraVex;

/**
 * CREATE TABLE [IF NOT EXISTS] table (column definitions [, PRIMARY KEY (columns)]) [PRIMARY KEY
 * (columns)].
 */
public class CreateTableStatement extends StatementNode {
	private final ResultList<ColumnDefinition> columnDefinitions = new ResultList<ColumnDefinition>();
	private final ResultList<ColumnDefinition> keyColumns = new ResultList<ColumnDefinition>();
	private final boolean ifNotExists;

	public CreateTableStatement(ConnectionContext scope, AliasContext table, boolean ifNotExists) {
		super(scope);
		setTable(table);
		this.ifNotExists = ifNotExists;
	}

	public ResultList<ColumnDefinition> getColumnDefinitions() {
		return columnDefinitions;
	}

	/**
	 * The key columns in the order of the PRIMARY KEY clause.
	 */
	public ResultList<ColumnDefinition> getKeyColumns() {
		return keyColumns;
	}

	public boolean isIfNotExists() {
		return ifNotExists;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.CREATE;
	}
}
