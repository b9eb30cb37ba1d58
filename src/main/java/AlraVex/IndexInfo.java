package AlraVex;

/**
 * One column of an index of a table.
 */
public class IndexInfo {
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String indexName;
	private final String columnName;
	private final boolean unique;
	private final int type;
	private final String sortOrder;
	private final int ordinal;

	/**
	 * @param primaryKey whether the index is the table's primary key; not kept
	 * @param type a java.sql.DatabaseMetaData tableIndex code
	 * @param sortOrder ASC or DESC; null for a column the index only stores
	 * @param ordinal the column's 1-based position in the index
	 * @param properties not set on this path (null) and not kept
	 */
	public IndexInfo(String catalogName, String schemaName, String tableName, String indexName, String columnName,
			Boolean unique, Boolean primaryKey, int type, String sortOrder, int ordinal, java.util.Hashtable properties) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.indexName = indexName;
		this.columnName = columnName;
		this.unique = Boolean.TRUE.equals(unique);
		this.type = type;
		this.sortOrder = sortOrder;
		this.ordinal = ordinal;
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

	public String getIndexName() {
		return indexName;
	}

	public String getColumnName() {
		return columnName;
	}

	public boolean isUnique() {
		return unique;
	}

	public int getType() {
		return type;
	}

	public String getSortOrder() {
		return sortOrder;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
