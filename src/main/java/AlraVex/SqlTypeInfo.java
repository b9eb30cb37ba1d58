package AlraVex;

import java.sql.Types;

/**
 * Default precision and scale of the java.sql.Types codes.
 */
public class SqlTypeInfo {

	/** The decimal digits of a numeric type or the display width of a date/time type; for other types, the column size. */
	public static int getPrecision(int sqlType, int columnSize) {
		switch (sqlType) {
			case Types.BIT:
			case Types.BOOLEAN:
				return 1;
			case Types.TINYINT:
				return 3;
			case Types.SMALLINT:
				return 5;
			case Types.INTEGER:
				return 10;
			case Types.BIGINT:
				return 19;
			case Types.REAL:
				return 7;
			case Types.FLOAT:
			case Types.DOUBLE:
				return 15;
			case Types.DATE:
				return 10;
			case Types.TIME:
				return 8;
			default:
				return columnSize;
		}
	}

	/** Digits after the point: none for the types that reach here (TIMESTAMP and NUMERIC are set by the caller). */
	public static int getScale(int sqlType) {
		return 0;
	}
}
