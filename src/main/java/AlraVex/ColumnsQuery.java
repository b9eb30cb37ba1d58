package AlraVex;

/**
 * The statement that adds a row to a metadata table: its columns with their values.
 */
public class ColumnsQuery extends InsertStatement {

	public ColumnsQuery(AliasContext table, String[] columns, Object[] values) {
		super(null, table, false);
		ExpressionList<ExpressionItem> row = new ExpressionList<ExpressionItem>();
		for (int i = 0; i < columns.length; i++) {
			ColumnRef column = new ColumnRef(columns[i]);
			column.setValue((Expression) values[i]);
			row.add(column);
		}
		addRow(row);
	}
}
