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
}
