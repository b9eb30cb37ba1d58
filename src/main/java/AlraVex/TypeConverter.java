package AlraVex;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.Base64;

/**
 * Converts the text of a Spanner value (or a value already converted) to the Java object of a
 * java.sql.Types code. Spanner sends INT64 and NUMERIC as decimal text, DATE as yyyy-MM-dd,
 * TIMESTAMP as RFC 3339 text in UTC and BYTES as base64 text.
 */
public class TypeConverter {

	public static final TypeConverter INSTANCE = new TypeConverter();

	/**
	 * The options are the column's conversion options; the conversions written here need none. A
	 * null value stays null, and types with no conversion here return the value unchanged.
	 */
	public Object convert(Object value, int sqlType, Object options) throws ProviderException {
		if (value == null)
			return null;
		String text = value.toString();
		try {
			switch (sqlType) {
				case Types.NUMERIC:
				case Types.DECIMAL:
					return new BigDecimal(text);
				case Types.BIGINT:
					return new BigDecimal(text).longValue();
				case Types.INTEGER:
					return new BigDecimal(text).intValue();
				case Types.SMALLINT:
					return new BigDecimal(text).shortValue();
				case Types.TINYINT:
					return new BigDecimal(text).byteValue();
				case Types.DOUBLE:
				case Types.FLOAT:
					return Double.valueOf(text);
				case Types.REAL:
					return Float.valueOf(text);
				case Types.BIT:
				case Types.BOOLEAN:
					return Boolean.valueOf(text);
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
				case Types.NCHAR:
				case Types.NVARCHAR:
				case Types.LONGNVARCHAR:
					return text;
				case Types.DATE:
					return value instanceof Date ? value : Date.valueOf(text);
				case Types.TIMESTAMP:
					if (value instanceof Timestamp)
						return value;
					return text.indexOf('T') > 0 ? Timestamp.from(Instant.parse(text)) : Timestamp.valueOf(text);
				case Types.BINARY:
				case Types.VARBINARY:
				case Types.LONGVARBINARY:
					return value instanceof byte[] ? value : Base64.getDecoder().decode(text);
				default:
					return value;
			}
		} catch (RuntimeException e) {
			throw DialectException.create(e, 327685, "Cannot convert '{0}' to SQL type {1}.", new Object[] {text, sqlType});
		}
	}

	/** A BigDecimal as its plain text (no exponent), so that it converts again to any type; other values unchanged. */
	public Object toPlainValue(Object value) {
		return value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : value;
	}
}
