package AlraVex;

/**
 * An action over two column lists and a table: the columns of this table and the new columns
 * they are set to.
 */
public class ColumnListChange extends AlterTable {
	private final AliasContext table;
	private final ExpressionList newColumns;

	public ColumnListChange(ExpressionList newColumns, AliasContext table, ExpressionList columns) {
		super(AlterAction.CHANGE_COLUMNS, columns);
		this.table = table;
		this.newColumns = newColumns;
	}

	public AliasContext getTable() {
		return table;
	}

	public ExpressionList getNewColumns() {
		return newColumns;
	}
}
