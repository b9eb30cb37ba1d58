package AlraVex;

/**
 * A column reference, [table.]column, with an optional alias.
 */
public class ColumnRef extends BaseFilter {

	public ColumnRef(String column) {
		super(column);
	}

	public ColumnRef(AliasContext table, String column) {
		super(table, column);
	}

	/**
	 * @param descriptor the column's type, when known
	 * @param ordinal set for a column whose alias was generated
	 */
	public ColumnRef(AliasContext table, String column, String alias, ColumnDescriptor descriptor, boolean ordinal) {
		super(table, column, alias);
		this.descriptor = descriptor;
		this.ordinal = ordinal;
	}

	/**
	 * The alias, or the column's name when it has none.
	 */
	@Override
	public String getAlias() {
		return alias == null ? name : alias;
	}
}
