package AlraVex;

/**
 * One column of a table's primary key.
 */
public class PrimaryKeyInfo {
	private final short keySeq;
	private final String keyName;
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String columnName;

	/**
	 * @param keySeq the column's 1-based position in the key
	 * @param properties not set on this path (null) and not kept
	 */
	public PrimaryKeyInfo(short keySeq, String keyName, String catalogName, String schemaName, String tableName,
			String columnName, java.util.Hashtable properties) {
		this.keySeq = keySeq;
		this.keyName = keyName;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public short getKeySeq() {
		return keySeq;
	}

	/** The name of the primary key constraint. */
	public String getKeyName() {
		return keyName;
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

	public String getColumnName() {
		return columnName;
	}
}
