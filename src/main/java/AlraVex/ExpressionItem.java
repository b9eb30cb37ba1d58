package AlraVex;

/**
 * A named or aliased item of the tree: a select-list item, a column, a function call. In an
 * INSERT or an UPDATE each column item carries the value given to it.
 */
public abstract class ExpressionItem extends Expression {
	protected String name;
	protected String alias;
	protected AliasContext table;
	protected ColumnDescriptor descriptor;
	protected boolean ordinal;
	protected Expression value;

	protected ExpressionItem(AliasContext table, String name, String alias) {
		this.table = table;
		this.name = name;
		this.alias = alias;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public AliasContext getTable() {
		return table;
	}

	public String getTableName() {
		return table == null ? null : table.getName();
	}

	public String getColumnName() {
		return name;
	}

	public ColumnDescriptor getDescriptor() {
		return descriptor;
	}

	public ColumnDescriptor getTypeInfo() {
		return descriptor;
	}

	/**
	 * The flag given with the item's descriptor; set on items whose alias was generated.
	 */
	public boolean getOrdinal() {
		return ordinal;
	}

	public Expression getValue() {
		return value;
	}

	public void setValue(Expression value) {
		this.value = value;
	}
}
