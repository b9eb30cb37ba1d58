package AlraVex;

/**
 * A connection to the data source as the driver uses it: the catalog lists (databases, schemas,
 * tables, columns, keys, indexes, procedures), statements and their execution, and transactions.
 */
public interface DataConnection {

	/** The connection that this one passes calls on to; null when there is none. */
	DataConnection getUnderlying() throws Exception;

	boolean isClosed() throws Exception;

	TableInfo[] getDatabases() throws Exception;

	SchemaInfo[] getSchemas(String catalog) throws Exception;

	ColumnInfo[] getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws Exception;

	ColumnMetadata[] getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws Exception;

	PrimaryKeyInfo[] getPrimaryKeys(String catalog, String schema, String tableNamePattern) throws Exception;

	/**
	 * @param direction 1 for the keys that the table holds; any other value for the keys that
	 *                  point at it
	 */
	ForeignKeyEntry[] getForeignKeys(String catalog, String schema, String table, int direction) throws Exception;

	IndexInfo[] getIndexInfo(String catalog, String schema, String table) throws Exception;

	ProcedureInfo[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception;

	ProcedureColumnInfo[] getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern) throws Exception;

	ProcedureInfo[] getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws Exception;

	ProcedureColumnInfo[] getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern) throws Exception;

	StatementHandle createStatement(StatementRequest request) throws Exception;

	PreparedStatementHandle prepare(StatementHandle statement) throws Exception;

	ResultCursor executeQuery(StatementHandle statement, OptionBag options, int timeoutInSeconds) throws Exception;

	/** Checks that every database of the connection answers. */
	void probeAllDatabases() throws Exception;

	void open() throws Exception;

	void init() throws Exception;

	void close() throws Exception;

	void setAutoCommit(boolean autoCommit) throws Exception;

	void commit() throws Exception;

	void rollback() throws Exception;

	void flush() throws Exception;

	void setIsolationLevel(int level) throws Exception;

	void closeStatement(StatementHandle statement) throws Exception;
}
