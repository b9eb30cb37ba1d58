package AlraVex;

/**
 * INSERT or UPSERT INTO table [(columns)] VALUES (values) [, (values)...]. Each row is a list of
 * column items whose values are the row's values; the columns are those of the first row.
 */
public class InsertStatement extends StatementNode {
	private final boolean upsert;
	private final ResultList<ExpressionList<ExpressionItem>> valueRows = new ResultList<ExpressionList<ExpressionItem>>();

	public InsertStatement(ConnectionContext scope, AliasContext table, boolean upsert) {
		super(scope);
		setTable(table);
		this.upsert = upsert;
	}

	public boolean isUpsert() {
		return upsert;
	}

	public ResultList<ExpressionList<ExpressionItem>> getValueRows() {
		return valueRows;
	}

	public void addRow(ExpressionList<ExpressionItem> row) {
		if (valueRows.isEmpty()) {
			setColumns(row);
		}
		valueRows.add(row);
	}

	@Override
	public StatementType getStatementType() {
		return upsert ? StatementType.UPSERT : StatementType.INSERT;
	}
}
