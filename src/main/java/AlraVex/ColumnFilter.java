package AlraVex;

/**
 * Names the table whose columns are being described, and optionally their catalog and schema
 * (null when not given).
 */
public class ColumnFilter {

	public static class Builder {
		private final String tableName;

		private Builder(String tableName) {
			this.tableName = tableName;
		}

		public ColumnFilter build() {
			return new ColumnFilter(null, null, tableName);
		}
	}

	private final String catalogName;
	private final String schemaName;
	private final String tableName;

	private ColumnFilter(String catalogName, String schemaName, String tableName) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
	}

	public static Builder builder(String tableName) {
		return new Builder(tableName);
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getTableName() {
		return tableName;
	}

	/** Whether a column of the given table belongs to the filtered table (any table when none is named). */
	public boolean accept(String table, String column) {
		return tableName == null || tableName.equalsIgnoreCase(table);
	}
}
