package AlraVex;

import java.sql.Types;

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

	/** The name, without its qualifier, of the procedure that a CALL statement (or {call ...}) runs; null for any other statement. */
	public static String getProcedureName(ParsedStatement statement) {
		QueryNode call = new SqlParser().parse(statement).getRootQuery();
		return call instanceof CallStatement ? ((CallStatement) call).getProcedureName() : null;
	}
}
