package AlraVex;

import java.sql.Types;
import java.util.Map;

/**
 * Static helpers of the driver's connection and statement layer.
 */
public class ConnectionStringParser {

	/** The JSON type that a value of the SQL type is written as: numbers and booleans bare, others the default. */
	public static int jsonTypeFor(int sqlType, int defaultJsonType) {
		switch (sqlType) {
			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
			case Types.BIGINT:
			case Types.REAL:
			case Types.FLOAT:
			case Types.DOUBLE:
			case Types.NUMERIC:
			case Types.DECIMAL:
				return JsonTypes.NUMBER;
			case Types.BIT:
			case Types.BOOLEAN:
				return JsonTypes.BOOLEAN;
			default:
				return defaultJsonType;
		}
	}

	/**
	 * Reads the connection's AWS settings, the "Name=Value;..." string of its
	 * AWSWorkloadIdentityConfig setting, into the properties.
	 */
	public static void parseInto(ConnectionProperties properties, ProviderConnection connection) {
		Object config = connection == null ? null : connection.getSetting("AWSWorkloadIdentityConfig");
		parseInto(properties, config == null ? null : config.toString());
	}

	/** Puts each Name=Value of a "Name=Value;Name=Value" string into the properties. */
	public static void parseInto(ConnectionProperties properties, String text) {
		if (SettingsUtils.isNullOrBlank(text)) {
			return;
		}
		for (String pair : text.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				properties.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	/**
	 * The catalog columns of a table (of every table when none is named) in the catalog's
	 * database, the connection's catalog when none is given: the columns template of
	 * MetadataQueries run there unpartitioned (a catalog query cannot be partitioned), each row
	 * made a column as the Spanner type text says.
	 */
	public static ColumnMetadataList getColumns(HttpRequest request, String catalog, String schema, String table) throws Exception {
		TableInfo database = new TableInfo(SettingsUtils.valueOrDefault(catalog, request.getCatalog()), null);
		StatementContext context = new StatementContext(request, null, IdentifierFormatter.getDatabasePath(request, database));
		context.setStreaming(true);
		context.setRewrittenSql(ColumnMetadataBuilder.buildTableFilter(
				MetadataQueries.getQueryTemplate(request, database, 2), database.getCatalogName(), schema, table, null));
		ColumnMetadataList columns = new ColumnMetadataList();
		ResultCursor rows = new SpannerRequestExecutor(request).executeUnpartitioned(context);
		try {
			// ordinal (1-based), catalog, schema, table, Spanner type, column name, nullable, whether in the key, ...
			while (rows.next()) {
				ColumnMetadata column = ColumnMetadataBuilder.createColumnFromDefinition(SettingsUtils.toInt((String) rows.getObject(0)) - 1,
						(String) rows.getObject(1), (String) rows.getObject(2), (String) rows.getObject(3),
						(String) rows.getObject(5), (String) rows.getObject(4), null, null, false, false);
				column.setProperty("IsKey", (String) rows.getObject(7));
				columns.addItem(column);
			}
		} finally {
			rows.close();
		}
		return columns;
	}

	/** The database (catalog) a column belongs to. */
	public static TableInfo getTable(HttpRequest request, ColumnMetadata column) {
		return new TableInfo(column.getCatalogName(), null);
	}

	/** The driver keeps no result cache, so there is nothing to update whatever the cache options. */
	public static void updateCache(ParsedStatement2 statement, Map<String, Object> parameters, String cacheOptions) {
	}

	/** The name, without its qualifier, of the procedure that a CALL statement (or {call ...}) runs; null for any other statement. */
	public static String getProcedureName(ParsedStatement statement) {
		QueryNode call = new SqlParser().parse(statement).getRootQuery();
		return call instanceof CallStatement ? ((CallStatement) call).getProcedureName() : null;
	}
}
