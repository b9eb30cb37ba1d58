package AlraVex;

/**
 * A schema of a catalog (database), as the connection lists it.
 */
public class SchemaInfo {
	private final String catalogName;
	private final String schemaName;

	/**
	 * @param properties not set on this path (null) and not kept
	 */
	public SchemaInfo(String catalogName, String schemaName, java.util.Hashtable properties) {
		this.catalogName = catalogName;
		this.schemaName = schemaName;
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}
}
