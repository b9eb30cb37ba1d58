package AlraVex;

import java.sql.JDBCType;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Type and name checks: maps the name of a SQL type, as a statement writes it, to its
 * java.sql.Types code.
 */
public class TypeUtils {
	private static final Hashtable<String, Integer> ALIASES = new Hashtable<String, Integer>();

	static {
		ALIASES.put("INT", Types.INTEGER);
		ALIASES.put("DATETIME", Types.TIMESTAMP);
		ALIASES.put("TEXT", Types.VARCHAR);
	}

	/**
	 * True when a [catalog.][schema.]name resolves to a table: the name is given, and a catalog
	 * only with its schema.
	 */
	public static boolean resolve(String first, String second, String third) {
		return !SettingsUtils.isEmpty(third) && (SettingsUtils.isEmpty(first) || !SettingsUtils.isEmpty(second));
	}

	/**
	 * A JDBC type name (INTEGER, DECIMAL, VARCHAR...), one of a few common aliases (INT, DATETIME,
	 * TEXT), or a Spanner or PostgreSQL type name (INT64, FLOAT64, BOOL, BYTES, bytea...); the size
	 * in parentheses is not part of the name. A name known to none of them is VARCHAR.
	 */
	public static int typeCodeForName(String typeName) {
		if (typeName == null) {
			return Types.VARCHAR;
		}
		String name = typeName.trim().toUpperCase(Locale.ROOT);
		if (ALIASES.containsKey(name)) {
			return ALIASES.get(name);
		}
		try {
			return JDBCType.valueOf(name).getVendorTypeNumber();
		} catch (IllegalArgumentException e) {
			return ColumnMetadataBuilder.getSqlType(typeName.trim());
		}
	}
}
