package AlraVex;

/**
 * One column pair of a foreign key: the referenced (primary key side) column and the referencing
 * (foreign key side) column.
 */
public class ForeignKeyEntry {
	private final short keySeq;
	private final String pkCatalogName;
	private final String pkSchemaName;
	private final String pkTableName;
	private final String pkColumnName;
	private final String fkCatalogName;
	private final String fkSchemaName;
	private final String fkTableName;
	private final String fkColumnName;
	private final String pkName;
	private final String fkName;
	private final int deferrability;

	/**
	 * @param keySeq the pair's 1-based position in the key
	 * @param deferrability a java.sql.DatabaseMetaData importedKey code
	 * @param properties not set on this path (null) and not kept
	 */
	public ForeignKeyEntry(short keySeq, String pkCatalogName, String pkSchemaName, String pkTableName, String pkColumnName,
			String fkCatalogName, String fkSchemaName, String fkTableName, String fkColumnName, String pkName, String fkName,
			int deferrability, java.util.Hashtable properties) {
		this.keySeq = keySeq;
		this.pkCatalogName = pkCatalogName;
		this.pkSchemaName = pkSchemaName;
		this.pkTableName = pkTableName;
		this.pkColumnName = pkColumnName;
		this.fkCatalogName = fkCatalogName;
		this.fkSchemaName = fkSchemaName;
		this.fkTableName = fkTableName;
		this.fkColumnName = fkColumnName;
		this.pkName = pkName;
		this.fkName = fkName;
		this.deferrability = deferrability;
	}

	public short getKeySeq() {
		return keySeq;
	}

	public String getPkCatalogName() {
		return pkCatalogName;
	}

	public String getPkSchemaName() {
		return pkSchemaName;
	}

	public String getPkTableName() {
		return pkTableName;
	}

	public String getPkColumnName() {
		return pkColumnName;
	}

	public String getFkCatalogName() {
		return fkCatalogName;
	}

	public String getFkSchemaName() {
		return fkSchemaName;
	}

	public String getFkTableName() {
		return fkTableName;
	}

	public String getFkColumnName() {
		return fkColumnName;
	}

	public String getPkName() {
		return pkName;
	}

	public String getFkName() {
		return fkName;
	}

	public int getDeferrability() {
		return deferrability;
	}
}
