/*
 * Serves the metadata and query calls of a DataConnection against Spanner. Catalogs come from a
 * ListDatabases admin request; schemas, tables, columns, primary keys, foreign keys and indexes
 * each come from a metadata SQL template that is filtered, run by the shared
 * SpannerRequestExecutor against each database TableManager.forEachDatabase selects for the
 * catalog, and merged into one list. Each metadata query streams and its cursor is closed in a
 * finally block. Transaction and flush calls go to the optional delegate, open, init, close and
 * closeStatement do nothing, and procedure and function lookups return empty arrays.
 */
package AlraVex;

public class SpannerConnection implements DataConnection
{

  /**
   * Built once from the same ProviderConfig and reused for every metadata query, probe and
   * executeQuery call.
   */
  private final SpannerRequestExecutor queryExecutor;
  /**
   * May be null; each use checks it, so without one prepare returns null and transaction calls are
   * ignored.
   */
  private final DataConnection delegate;
  private final ProviderConfig connection;

  public SpannerConnection(final ProviderConnection providerConnection, DataConnection delegate) throws ProviderException
  {
    // The provider connection must be a ProviderConfig, or this cast throws ClassCastException
    // before the executor is built.
    connection = (ProviderConfig)providerConnection;
    this.delegate = delegate;
    queryExecutor = new SpannerRequestExecutor((ProviderConfig)providerConnection);
  }

  @Override
  public DataConnection getUnderlying() throws Exception
  {
    return null;
  }

  @Override
  public boolean isClosed() throws Exception
  {
    // Always false; close() does nothing, so this never changes.
    return false;
  }

  @Override
  public TableInfo[] getDatabases() throws Exception
  {
    connection.getProperty("Database");
    ListDatabasesRequest request = new ListDatabasesRequest();
    // The request's parent and the send target are both the instance name, and the request travels
    // as serialized bytes to the qualified DatabaseAdmin/ListDatabases method.
    request.setParent(IdentifierFormatter.getInstanceName(connection));
    String cmd = IdentifierFormatter
        .qualify(connection, "google.spanner.admin.database.v1.DatabaseAdmin/ListDatabases");
    byte[] input = IdentifierFormatter.toBytes(request.serialize());
    String target = IdentifierFormatter.getInstanceName(this.connection);
    ResultHolder response = SpannerRequestExecutor.sendRequest(this.connection, cmd, input, target);
    // Only the first result is parsed, and each database listed there becomes one TableInfo named
    // by its database name.
    ListDatabasesResponse dlr = new ListDatabasesResponse(response.getResults().get(0));
    DatabaseEntry[] databases = dlr.getDatabases();
    TableInfo[] result = new TableInfo[databases.length];

    // Fill the catalog list.
    for (int i = 0; i < databases.length; i++)
    {
      // Properties form a flat key/value list: "other:id" followed by the id, then "other:dialect"
      // followed by the dialect.
      java.util.ArrayList props = new java.util.ArrayList();
      props.add("other:id");
      props.add(databases[i].getId());
      props.add("other:dialect");
      props.add(databases[i].getDialect());
      result[i] = new TableInfo(databases[i].getName(), props);
    }

    return result;
  }

  @Override
  public SchemaInfo[] getSchemas(final String catalog) throws Exception
  {
    SchemaList schemas = new SchemaList();

    // The lambda runs for each database forEachDatabase selects, adding that database's schemas to
    // one shared list.
    TableManager
        .forEachDatabase(connection, catalog, t -> schemas.addAll(listSchemasIn(t, catalog)));

    return schemas.toDescriptorArray();
  }

  private SchemaList listSchemasIn(TableInfo tableInfo, String catalog)
      throws Exception
  {
    SchemaList schemasInDb = new SchemaList();
    // Template 0 is filtered by catalog and the connection's configured schema, not by any caller
    // pattern, with no table or type filter.
    String cmd = ColumnMetadataBuilder
        .buildTableFilter(
            MetadataQueries.getQueryTemplate(connection, tableInfo, 0),
            catalog,
            connection.getSchema(),
            null,
            null);
    // Each query runs against the path of the database being visited, so one call can span several
    // databases.
    String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    // No StatementRequest is attached; the SQL is set as the rewritten text and results stream.
    StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor schemaResultSet = queryExecutor.execute(context);

    try
    {
      while (schemaResultSet.next())
      {
        schemasInDb.addItem(
            new SchemaInfo(
                (String)schemaResultSet.getObject(0), (String)schemaResultSet.getObject(1), null));
      }
    }
    finally
    {
      // Closed in finally so a failure while reading rows still releases the cursor.
      schemaResultSet.close();
    }

    return schemasInDb;
  }

  @Override
  public ColumnInfo[] getTables(
      String catalog,
      String schemaPattern,
      String tableNamePattern,
      String[] types) throws Exception
  {
    ColumnInfoList tables = new ColumnInfoList();

    TableManager
        .forEachDatabase(
            connection,
            catalog,
            t -> tables.addAll(
                listTablesIn(t, catalog, schemaPattern, tableNamePattern, types)));

    return tables.toArray();
  }

  private ColumnInfoList listTablesIn(
      TableInfo tableInfo,
      String catalog,
      String schemaPattern,
      String tableNamePattern,
      String[] types) throws Exception
  {
    ColumnInfoList tablesInDb = new ColumnInfoList();
    // Template 1 is filtered by catalog, schema and table patterns and the requested types.
    String cmd = ColumnMetadataBuilder
        .buildTableFilter(
            MetadataQueries.getQueryTemplate(connection, tableInfo, 1),
            catalog,
            schemaPattern,
            tableNamePattern,
            types);
    String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor tableResultSet = queryExecutor.execute(context);

    try
    {
      while (tableResultSet.next())
      {
        String tableCatalog = (String)tableResultSet.getObject(0);
        String tableSchemaName = (String)tableResultSet.getObject(1);
        String tableName = (String)tableResultSet.getObject(2);
        String tableType = (String)tableResultSet.getObject(3);
        ColumnInfo tableMeta = new ColumnInfo(
            tableCatalog,
            tableSchemaName,
            tableName,
            tableType,
            null,
            null,
            false,
            null);

        // Fill table properties.
        java.util.Hashtable props = new java.util.Hashtable();
        // IsStandardTable is "true" only for the system schemas isSystemSchema names. Views get
        // all three Is* flags "false" and base tables "true"; any other type gets none. Example:
        // schema SPANNER_SYS with type VIEW gives IsStandardTable "true" and the three flags
        // "false".
        props.put("IsStandardTable", isSystemSchema(tableSchemaName) ? "true" : "false");

        if (SettingsUtils.equalsIgnoreCase("VIEW", tableType))
        {
          props.put("IsInsertable", "false");
          props.put("IsUpdateable", "false");
          props.put("IsDeletable", "false");
        }
        else if (SettingsUtils.equalsIgnoreCase("TABLE", tableType))
        {
          props.put("IsInsertable", "true");
          props.put("IsUpdateable", "true");
          props.put("IsDeletable", "true");
        }

        tablesInDb.addItem(ColumnInfo.withProperties(
            tableMeta,
            props));
      }
    }
    finally
    {
      tableResultSet.close();
    }

    return tablesInDb;
  }

  @Override
  public ColumnMetadata[] getColumns(
      String catalog,
      final String schemaPattern,
      final String tableNamePattern,
      final String columnNamePattern) throws Exception
  {
    ColumnMetadataList columnList = new ColumnMetadataList();

    TableManager
        .forEachDatabase(
            connection,
            catalog,
            t -> columnList.addAll(
                listColumnsIn(
                    t,
                    catalog,
                    schemaPattern,
                    tableNamePattern,
                    columnNamePattern)));

    return columnList.toArray();
  }

  private ColumnMetadataList listColumnsIn(
      TableInfo tableInfo,
      String catalog,
      final String schemaPattern,
      final String tableNamePattern,
      final String columnNamePattern) throws Exception
  {
    ColumnMetadataList columnsInDb = new ColumnMetadataList();
    // Template 2 is filtered by catalog, schema and table.
    String cmd = ColumnMetadataBuilder
        .buildTableFilter(
            MetadataQueries.getQueryTemplate(connection, tableInfo, 2),
            catalog, schemaPattern, tableNamePattern, null);
    String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor colResultSet = queryExecutor.execute(context);

    try
    {
      while (colResultSet.next())
      {
        // Result column 2 is the schema, used both for the system-schema flag and for the
        // pg_catalog check.
        String schema = (String)colResultSet.getObject(2);
        boolean isStandardColumn = isSystemSchema(schema);

        // Skip the PostgreSQL system catalog.
        boolean isPostgreSql = SettingsUtils.equalsIgnoreCase(
            connection.getProperty("DatabaseDialect"),
            "PostgreSQL");
        // For any other dialect, pg_catalog rows are kept.
        if (isPostgreSql && SettingsUtils.equalsIgnoreCase(schema, "pg_catalog"))
          continue;

        // Column 0 is parsed as an int and lowered by one, so "1" becomes 0; result column 5 is
        // passed ahead of column 4.
        ColumnMetadata column = ColumnMetadataBuilder.createColumnFromDefinition(
            SettingsUtils.toInt((String)colResultSet.getObject(0)) - 1,
            (String)colResultSet.getObject(1),
            (String)colResultSet.getObject(2),
            (String)colResultSet.getObject(3),
            (String)colResultSet.getObject(5),
            (String)colResultSet.getObject(4),
            null,
            null,
            false,
            isStandardColumn);
        // Column 6 is IS_NULLABLE, "YES" or "NO".
        column.setNullable(SettingsUtils.equalsIgnoreCase((String)colResultSet.getObject(6), "NO") ? 0 : 1);
        columnsInDb.addItem(column);
      }
    }
    finally
    {
      colResultSet.close();
    }

    return columnsInDb;
  }

  @Override
  public PrimaryKeyInfo[] getPrimaryKeys(
      String catalog,
      String schema,
      String tableNamePattern) throws Exception
  {
    PrimaryKeyList pks = new PrimaryKeyList();

    TableManager
        .forEachDatabase(
            connection,
            catalog,
            t -> pks.addAll(listPrimaryKeysIn(
                t,
                catalog,
                schema,
                tableNamePattern)));

    return pks.toArray();
  }

  private PrimaryKeyList listPrimaryKeysIn(
      TableInfo tableInfo,
      String catalog,
      String schema,
      String tableNamePattern) throws Exception
  {
    PrimaryKeyList pksInDb = new PrimaryKeyList();

    // Template 4 is filtered by catalog, schema and table pattern.
    String cmd = ColumnMetadataBuilder
        .buildTableFilter(
            MetadataQueries.getQueryTemplate(connection, tableInfo, 4),
            catalog,
            schema,
            tableNamePattern,
            null);
    String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor pkResultSet = queryExecutor.execute(context);

    try
    {
      while (pkResultSet.next())
      {
        // Column 0 is the key sequence parsed as a short, with 1 given to toShort as its fallback.
        pksInDb.addItem(
            new PrimaryKeyInfo(
                SettingsUtils.toShort((String)pkResultSet.getObject(0), (short)1), // KeySequence
                (String)pkResultSet.getObject(1),                                  // PKTABLE_CAT
                (String)pkResultSet.getObject(2),                                  // PKTABLE_SCHEM
                (String)pkResultSet.getObject(3),                                  // PKTABLE_NAME
                (String)pkResultSet.getObject(4),                                  // PKName
                (String)pkResultSet.getObject(5),                                  // KeyName
                null));
      }
    }
    finally
    {
      pkResultSet.close();
    }

    return pksInDb;
  }

  @Override
  public ForeignKeyEntry[] getForeignKeys(
      String catalog,
      String schema,
      String childSchemaOrTable,
      int direction) throws Exception
  {
    ForeignKeyList foreignKeys = new ForeignKeyList();

    TableManager
        .forEachDatabase(
            connection,
            catalog,
            t -> foreignKeys.addAll(
                listForeignKeysIn(
                    t,
                    catalog,
                    schema,
                    childSchemaOrTable,
                    direction)));

    return foreignKeys.toArray();
  }

  public ForeignKeyList listForeignKeysIn(
      TableInfo tableInfo,
      String catalog,
      String schema,
      String childSchemaOrTable,
      int direction) throws Exception
  {
    ForeignKeyList foreignKeysInDb = new ForeignKeyList();

    // direction 1 filters on the foreign-key side (fkschemaName, fktableName) and any other value
    // on the primary-key side, while the catalog is always matched against fkCatalogName. Example:
    // direction 1, schema "s", table "t" filters fkschemaName by "s" and fktableName by "t".
    String schemaColumn = direction == 1 ? "fkschemaName" : "pkschemaName";
    String tableColumn = direction == 1 ? "fktableName" : "pktableName";

    String cmd = ColumnMetadataBuilder
        .buildFilter(
            MetadataQueries.getQueryTemplate(connection, tableInfo, 5),
            "fkCatalogName",
            catalog,
            schemaColumn,
            schema,
            tableColumn,
            childSchemaOrTable,
            null);
    final String databasePath = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    StatementContext context = new StatementContext(connection, null, databasePath);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor pkResultSet = queryExecutor.execute(context);

    try
    {
      while (pkResultSet.next())
      {
        // Rows map by position: column 0 is the key sequence with fallback 1, columns 1 to 10 pass
        // through in order, then the fixed value 7 and a null.
        foreignKeysInDb.addItem(
            new ForeignKeyEntry(
                SettingsUtils.toShort((String)pkResultSet.getObject(0), (short)1), // key sequence
                (String)pkResultSet.getObject(1),
                (String)pkResultSet.getObject(2),
                (String)pkResultSet.getObject(3),
                (String)pkResultSet.getObject(4),
                (String)pkResultSet.getObject(5),
                (String)pkResultSet.getObject(6),
                (String)pkResultSet.getObject(7),
                (String)pkResultSet.getObject(8),
                (String)pkResultSet.getObject(9),
                (String)pkResultSet.getObject(10),
                7,
                null));                                                      // filters
      }
    }
    finally
    {
      pkResultSet.close();
    }

    return foreignKeysInDb;
  }

  @Override
  public IndexInfo[] getIndexInfo(String catalog, String schema, String table)
      throws Exception
  {
    IndexInfoList indexes = new IndexInfoList();

    TableManager
        .forEachDatabase(
            connection,
            catalog,
            t -> indexes
                .addAll(listIndexesIn(t, catalog, schema, table)));

    return indexes.toArray();
  }

  public IndexInfoList listIndexesIn(
      TableInfo tableInfo,
      String catalog,
      String schema,
      String table) throws Exception
  {
    IndexInfoList indexesInDb = new IndexInfoList();

    // Template 3 is filtered by catalog, schema and table.
    String cmd = ColumnMetadataBuilder.buildTableFilter(
        MetadataQueries.getQueryTemplate(connection, tableInfo, 3),
        catalog,
        schema,
        table,
        null);
    String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, tableInfo);

    StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
    context.setStreaming(true);
    context.setRewrittenSql(cmd);

    ResultCursor indexResultSet = queryExecutor.execute(context);

    try
    {
      while (indexResultSet.next())
      {
        // Columns 5 and 6 must hold Boolean values or the cast throws, and column 7 is not read,
        // the index type being fixed at 1. Column 9 is fetched as BIGINT: null gives 0, otherwise
        // the Long is narrowed with intValue, which keeps only its low 32 bits.
        indexesInDb.addItem(
            new IndexInfo(
                (String)indexResultSet.getObject(0),      // catalog
                (String)indexResultSet.getObject(1),      // schema
                (String)indexResultSet.getObject(2),      // tableName
                (String)indexResultSet.getObject(3),      // columnName
                (String)indexResultSet.getObject(4),      // indexName
                (Boolean)indexResultSet.getObject(5),     // nonUnique
                (Boolean)indexResultSet.getObject(6),     // ascending
                1,                                        // indexType
                (String)indexResultSet.getObject(8),      // indexQualifier
                indexResultSet.getObjectAs(9, java.sql.Types.BIGINT) == null ? 0 : ((Long)indexResultSet.getObjectAs(9, java.sql.Types.BIGINT)).intValue(),
                null));                                   // filters
      }
    }
    finally
    {
      indexResultSet.close();
    }

    return indexesInDb;
  }

  @Override
  public ProcedureInfo[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern)
      throws Exception
  {
    // No procedures or functions are listed; this and the three methods below return empty arrays.
    return new ProcedureInfo[0];
  }

  @Override
  public ProcedureColumnInfo[] getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern)
      throws Exception
  {
    return new ProcedureColumnInfo[0];
  }

  @Override
  public ProcedureInfo[] getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws Exception
  {
    return new ProcedureInfo[0];
  }

  @Override
  public ProcedureColumnInfo[] getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern)
      throws Exception
  {
    return new ProcedureColumnInfo[0];
  }

  @Override
  public StatementHandle createStatement(final StatementRequest request) throws Exception
  {
    // An empty Database property leaves the statement with no database path; otherwise it targets
    // the default database path.
    boolean isDBServer = SettingsUtils.isEmpty(connection.getProperty("Database"));

    if (!isDBServer)
    {
      String databasePath = IdentifierFormatter.getDefaultDatabasePath(connection);

      return new StatementContext(connection, request, databasePath);
    }
    else
    {
      return new StatementContext(connection, request, null);
    }
  }

  @Override
  public PreparedStatementHandle prepare(final StatementHandle s) throws Exception
  {
    // Preparation is left to the delegate; without one the result is null.
    if (delegate != null)
    {
      return delegate.prepare(s);
    }
    return null;
  }

  @Override
  public ResultCursor executeQuery(
      StatementHandle statement,
      OptionBag optionBag,
      int timeoutInSeconds) throws Exception
  {
    StatementRequest request = statement.getStatementRequest();
    // Only CALL statements are checked: the procedure must be one of the three OAuth procedures or
    // appear among those of the connection's catalog and schema, else error 393220 is thrown. A
    // statement with no request skips the check.
    if (request != null && request.getParsedStatement().isCall())
    {
      String procedureName = ConnectionStringParser.getProcedureName(request.getParsedStatement());
      if (!SettingsUtils.containsAny(
          new String[] {
              "GetOAuthAuthorizationURL",
              "GetOAuthAccessToken",
              "RefreshOAuthAccessToken" },
          procedureName,
          true) && !connection.lookupProcedures(
              connection.getCatalog(),
              connection.getSchema(),
              procedureName).contains(procedureName))
        throw DialectException
            .createCategorized(
                393220,
                ErrorCategory.SQL,
                "<{0}> is not a valid stored procedure.",
                new Object[] { procedureName });
    }

    // Options are attached before beforeExecute, and the handle must be a StatementContext, as
    // createStatement returns, or the cast throws.
    statement.setOptions(optionBag);

    StatementContext sc = (StatementContext)statement;
    sc.beforeExecute();

    // The cursor goes back to the caller unread; unlike the metadata methods, nothing here closes
    // it.
    return queryExecutor.execute(sc);
  }

  @Override
  public void probeAllDatabases() throws Exception
  {
    // Runs SELECT 1 in each database of the connection's catalog without streaming; an exception
    // from the executor is raised out of the lambda.
    final String catalog = connection.getCatalog();
    TableManager.forEachDatabase(
        connection,
        catalog,
        t -> {
          String cmd = "SELECT 1";
          String catalogToExecuteIn = IdentifierFormatter.getDatabasePath(connection, t);

          StatementContext context = new StatementContext(connection, null, catalogToExecuteIn);
          context.setRewrittenSql(cmd);

          // The cursor returned here is closed unread.
          queryExecutor.execute(context).close();
        });
  }

  @Override
  public void open() throws Exception
  {
  }

  @Override
  public void init() throws Exception
  {
  }

  /**
   * Nothing is released here; each metadata cursor is closed by the method that opened it.
   */
  @Override
  public void close() throws Exception
  {
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws Exception
  {
    // Transaction settings and commands reach the delegate only; with no delegate they are
    // silently ignored.
    if (delegate != null)
      delegate.setAutoCommit(autoCommit);
  }

  @Override
  public void commit() throws Exception
  {
    if (delegate != null)
      delegate.commit();
  }

  @Override
  public void rollback() throws Exception
  {
    if (delegate != null)
      delegate.rollback();
  }

  @Override
  public void flush() throws Exception
  {
    if (delegate != null)
      delegate.flush();
  }

  @Override
  public void setIsolationLevel(int level) throws Exception
  {
    if (delegate != null)
      delegate.setIsolationLevel(level);
  }

  @Override
  public void closeStatement(StatementHandle statement) throws Exception
  {
  }

  /**
   * Matches INFORMATION_SCHEMA or SPANNER_SYS through SettingsUtils.equalsIgnoreCase; the result
   * sets IsStandardTable on tables and the standard flag on columns.
   */
  public boolean isSystemSchema(String schemaName)
  {
    return SettingsUtils.equalsIgnoreCase(schemaName, "INFORMATION_SCHEMA")
        || SettingsUtils.equalsIgnoreCase(schemaName, "SPANNER_SYS");
  }
}
