package AlraVex;

import java.util.Hashtable;

/**
 * A table or view of a catalog, as the connection lists it, with its properties (such as
 * IsInsertable). The remarks, the type name and the flag are never set on this path (null/false)
 * and are not kept.
 */
public class ColumnInfo {
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String tableType;
	private final Hashtable properties;

	public ColumnInfo(String catalogName, String schemaName, String tableName, String tableType, String remarks,
			String typeName, boolean flag, Hashtable properties) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.tableType = tableType;
		this.properties = properties == null ? new Hashtable() : properties;
	}

	/**
	 * The same table with the given properties.
	 */
	public static ColumnInfo withProperties(ColumnInfo table, Hashtable properties) {
		return new ColumnInfo(table.catalogName, table.schemaName, table.tableName, table.tableType, null, null, false, properties);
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

	/** TABLE, VIEW or another type that the catalog names. */
	public String getTableType() {
		return tableType;
	}

	/** The value of the named property, as text; null when the table has none. */
	public String getProperty(String name) {
		return SettingsUtils.asString(properties.get(name));
	}
}
