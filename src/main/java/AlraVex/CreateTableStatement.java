package AlraVex;

/**
 * CREATE TABLE [IF NOT EXISTS] table (column definitions [, PRIMARY KEY (columns)]) [PRIMARY KEY
 * (columns)].
 */
public class CreateTableStatement extends StatementNode {
	private final ResultList<ColumnDefinition> columnDefinitions = new ResultList<ColumnDefinition>();
	private final boolean ifNotExists;

	public CreateTableStatement(ConnectionContext scope, AliasContext table, boolean ifNotExists) {
		super(scope);
		setTable(table);
		this.ifNotExists = ifNotExists;
	}

	public ResultList<ColumnDefinition> getColumnDefinitions() {
		return columnDefinitions;
	}

	public boolean isIfNotExists() {
		return ifNotExists;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.CREATE;
	}
}
