package AlraVex;

/**
 * Writes a column's type for DDL.
 */
public class TypeMapper {

	/**
	 * The type name with its size and scale, as TYPE(size[,scale]); a Spanner STRING or BYTES column
	 * without a size is STRING(MAX) or BYTES(MAX), as Spanner's DDL requires a length for them.
	 */
	public static String typeToSql(String dataType, String size, String scale) {
		StringBuilder sql = new StringBuilder(dataType);
		if (SettingsUtils.isEmpty(size) && (dataType.equalsIgnoreCase("STRING") || dataType.equalsIgnoreCase("BYTES"))) {
			size = "MAX";
		}
		if (!SettingsUtils.isEmpty(size)) {
			sql.append("(").append(size);
			if (!SettingsUtils.isEmpty(scale)) {
				sql.append(",").append(scale);
			}
			sql.append(")");
		}
		return sql.toString();
	}
}
