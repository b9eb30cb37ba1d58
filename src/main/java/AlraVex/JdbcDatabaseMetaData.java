package AlraVex;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.Types;

/**
 * The JDBC DatabaseMetaData (through JdbcProxy): the product from DriverInfo, and the catalog
 * lists of the SpannerConnection in the JDBC column layouts. A pattern of "%" (everything) is
 * passed on as no filter; any other name is matched as it is, ignoring case.
 */
public class JdbcDatabaseMetaData {

	private static final int S = Types.VARCHAR;
	private static final int N = Types.SMALLINT;
	private static final int I = Types.INTEGER;
	private static final int B = Types.BOOLEAN;

	private final JdbcConnection connection;
	private final SpannerConnection spanner;

	public JdbcDatabaseMetaData(JdbcConnection connection) {
		this.connection = connection;
		this.spanner = connection.getSpannerConnection();
	}

	private static String all(String pattern) {
		return "%".equals(pattern) ? null : pattern;
	}

	public Connection getConnection() {
		return connection.asConnection();
	}

	public String getURL() {
		return connection.getURL();
	}

	public String getDatabaseProductName() {
		return DriverInfo.getProperty("Datasource");
	}

	public String getDatabaseProductVersion() {
		return DriverInfo.getProperty("Version");
	}

	public String getDriverName() {
		return DriverInfo.getProperty("Product");
	}

	public String getDriverVersion() {
		return DriverInfo.getProperty("Version");
	}

	public int getDriverMajorVersion() {
		return new SpannerDriver().getMajorVersion();
	}

	public int getDriverMinorVersion() {
		return new SpannerDriver().getMinorVersion();
	}

	public boolean supportsOuterJoins() {
		return ProviderConnectionImpl.hasCapability("outerjoins");
	}

	public boolean supportsSchemasInDataManipulation() {
		return ProviderConnectionImpl.hasCapability("multipleschemas");
	}

	public boolean supportsSchemasInTableDefinitions() {
		return ProviderConnectionImpl.hasCapability("multipleschemas");
	}

	public boolean supportsCatalogsInDataManipulation() {
		return ProviderConnectionImpl.hasCapability("multiplecatalogs");
	}

	public boolean supportsCatalogsInTableDefinitions() {
		return ProviderConnectionImpl.hasCapability("multiplecatalogs");
	}

	/** GoogleSQL quotes names in back quotes, the PostgreSQL dialect in double quotes. */
	public String getIdentifierQuoteString() {
		return SettingsUtils.equalsIgnoreCase(connection.getProvider().getProperty("DatabaseDialect"), "PostgreSQL") ? "\"" : "`";
	}

	/** Names are letters, digits and underscores only. */
	public String getExtraNameCharacters() {
		return "";
	}

	/** Spanner runs its read-write transactions serializable. */
	public int getDefaultTransactionIsolation() {
		return Connection.TRANSACTION_SERIALIZABLE;
	}

	public boolean supportsTransactionIsolationLevel(int level) {
		return level == Connection.TRANSACTION_SERIALIZABLE;
	}

	/** The databases of the instance. */
	public ResultSet getCatalogs() throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_CAT" }, new int[] { S });
		for (TableInfo database : spanner.getDatabases())
			rows.add(database.getName());
		return rows.build();
	}

	public ResultSet getSchemas() throws Exception {
		return getSchemas(null, null);
	}

	/** The schemas of the catalog; the connection narrows them to its Schema when one is set. */
	public ResultSet getSchemas(String catalog, String schemaPattern) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_SCHEM", "TABLE_CATALOG" }, new int[] { S, S });
		for (SchemaInfo schema : spanner.getSchemas(catalog))
			rows.add(schema.getSchemaName(), schema.getCatalogName());
		return rows.build();
	}

	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE", "REMARKS", "TYPE_CAT",
				"TYPE_SCHEM", "TYPE_NAME", "SELF_REFERENCING_COL_NAME", "REF_GENERATION" }, new int[] { S, S, S, S, S, S, S, S, S, S });
		for (ColumnInfo table : spanner.getTables(catalog, all(schemaPattern), all(tableNamePattern), types))
			rows.add(table.getCatalogName(), table.getSchemaName(), table.getTableName(), table.getTableType(), null, null, null, null, null, null);
		return rows.build();
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME",
				"COLUMN_SIZE", "BUFFER_LENGTH", "DECIMAL_DIGITS", "NUM_PREC_RADIX", "NULLABLE", "REMARKS", "COLUMN_DEF", "SQL_DATA_TYPE",
				"SQL_DATETIME_SUB", "CHAR_OCTET_LENGTH", "ORDINAL_POSITION", "IS_NULLABLE", "SCOPE_CATALOG", "SCOPE_SCHEMA", "SCOPE_TABLE",
				"SOURCE_DATA_TYPE", "IS_AUTOINCREMENT", "IS_GENERATEDCOLUMN" },
				new int[] { S, S, S, S, I, S, I, I, I, I, I, S, S, I, I, I, I, S, S, S, S, N, S, S });
		for (ColumnMetadata column : spanner.getColumns(catalog, all(schemaPattern), all(tableNamePattern), all(columnNamePattern))) {
			boolean nullable = column.isNullable();
			rows.add(column.getCatalogName(), column.getSchemaName(), column.getTableName(), column.getColumnName(), column.getDataType(),
					column.getProperty("SystemDataType"), column.getColumnSize(), null, column.getScale(), 10,
					nullable ? DatabaseMetaData.columnNullable : DatabaseMetaData.columnNoNulls, column.getRemarks(),
					column.getDefaultValue(), null, null, null, column.getOrdinal() + 1,
					nullable ? "YES" : "NO", null, null,
					null, null, column.isAutoIncrement() ? "YES" : "NO", "");
		}
		return rows.build();
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME", "KEY_SEQ", "PK_NAME" },
				new int[] { S, S, S, S, N, S });
		for (PrimaryKeyInfo key : spanner.getPrimaryKeys(catalog, all(schema), all(table)))
			rows.add(key.getCatalogName(), key.getSchemaName(), key.getTableName(), key.getColumnName(), key.getKeySeq(), key.getKeyName());
		return rows.build();
	}

	/** The foreign keys of the table: direction 1 filters on the foreign-key side. */
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws Exception {
		return foreignKeys(spanner.getForeignKeys(catalog, all(schema), all(table), 1));
	}

	/** The foreign keys that point at the table: any other direction filters on the primary-key side. */
	public ResultSet getExportedKeys(String catalog, String schema, String table) throws Exception {
		return foreignKeys(spanner.getForeignKeys(catalog, all(schema), all(table), 0));
	}

	/** The keys carry no update or delete rule: they are reported as Spanner's default, NO ACTION. */
	private static ResultSet foreignKeys(ForeignKeyEntry[] keys) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "PKTABLE_CAT", "PKTABLE_SCHEM", "PKTABLE_NAME", "PKCOLUMN_NAME", "FKTABLE_CAT",
				"FKTABLE_SCHEM", "FKTABLE_NAME", "FKCOLUMN_NAME", "KEY_SEQ", "UPDATE_RULE", "DELETE_RULE", "FK_NAME", "PK_NAME", "DEFERRABILITY" },
				new int[] { S, S, S, S, S, S, S, S, N, N, N, S, S, N });
		for (ForeignKeyEntry key : keys)
			rows.add(key.getPkCatalogName(), key.getPkSchemaName(), key.getPkTableName(), key.getPkColumnName(), key.getFkCatalogName(),
					key.getFkSchemaName(), key.getFkTableName(), key.getFkColumnName(), key.getKeySeq(), (short) DatabaseMetaData.importedKeyNoAction,
					(short) DatabaseMetaData.importedKeyNoAction, key.getFkName(), key.getPkName(), (short) key.getDeferrability());
		return rows.build();
	}

	/** The index columns of the table, in index order; with unique, those of unique indexes only. */
	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws Exception {
		ResultSetBuilder rows = new ResultSetBuilder(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "NON_UNIQUE", "INDEX_QUALIFIER",
				"INDEX_NAME", "TYPE", "ORDINAL_POSITION", "COLUMN_NAME", "ASC_OR_DESC", "CARDINALITY", "PAGES", "FILTER_CONDITION" },
				new int[] { S, S, S, B, S, S, N, N, S, S, Types.BIGINT, Types.BIGINT, S });
		for (IndexInfo index : spanner.getIndexInfo(catalog, all(schema), all(table))) {
			if (unique && !index.isUnique())
				continue;
			String order = index.getSortOrder();
			rows.add(index.getCatalogName(), index.getSchemaName(), index.getTableName(), !index.isUnique(), null, index.getIndexName(),
					(short) index.getType(), (short) index.getOrdinal(), index.getColumnName(),
					order == null ? null : order.substring(0, 1).toUpperCase(), null, null, null);
		}
		return rows.build();
	}

	/** SpannerConnection lists no procedures (an empty array): the JDBC layout with no rows. */
	public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception {
		spanner.getProcedures(catalog, all(schemaPattern), all(procedureNamePattern));
		return new ResultSetBuilder(new String[] { "PROCEDURE_CAT", "PROCEDURE_SCHEM", "PROCEDURE_NAME", "RESERVED1", "RESERVED2", "RESERVED3",
				"REMARKS", "PROCEDURE_TYPE", "SPECIFIC_NAME" }, new int[] { S, S, S, S, S, S, S, N, S }).build();
	}

	/** SpannerConnection lists no functions (an empty array): the JDBC layout with no rows. */
	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		spanner.getFunctions(catalog, all(schemaPattern), all(functionNamePattern));
		return new ResultSetBuilder(new String[] { "FUNCTION_CAT", "FUNCTION_SCHEM", "FUNCTION_NAME", "REMARKS", "FUNCTION_TYPE", "SPECIFIC_NAME" },
				new int[] { S, S, S, S, N, S }).build();
	}
}
