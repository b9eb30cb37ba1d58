package AlraVex;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The metadata of one column: of a result set or of a catalog table. Its properties (such as
 * SystemDataType, the Spanner type text) come from the alternating key/value extensions list.
 */
public class ColumnMetadata {

	private final int ordinal;
	private final String catalogName;
	private final String schemaName;
	private final String tableName;
	private final String tableAlias;
	private final String columnName;
	private final String label;
	private final int dataType;
	private int nullable;
	private final int columnSize;
	private final int precision;
	private final int scale;
	private final String remarks;
	private final boolean autoIncrement;
	private final String defaultValue;
	private final Object conversionOptions;
	private final Map<String, String> properties = new HashMap<>();

	/** A bare column known only by its name and label, such as a result column with no catalog template. */
	public ColumnMetadata(String columnName, String label) {
		this(0, null, null, null, null, columnName, label, java.sql.Types.VARCHAR, 1, 0, 0, 0, null, false, null, null, null);
	}

	public ColumnMetadata(int ordinal, String catalogName, String schemaName, String tableName, String tableAlias,
			String columnName, String label, int dataType, int nullable, int columnSize, int precision, int scale,
			String remarks, boolean autoIncrement, String defaultValue, Object conversionOptions, List extensions) {
		this.ordinal = ordinal;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.tableAlias = tableAlias;
		this.columnName = columnName;
		this.label = label;
		this.dataType = dataType;
		this.nullable = nullable;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.remarks = remarks;
		this.autoIncrement = autoIncrement;
		this.defaultValue = defaultValue;
		this.conversionOptions = conversionOptions;
		for (int i = 0; extensions != null && i + 1 < extensions.size(); i += 2)
			properties.put((String) extensions.get(i), (String) extensions.get(i + 1));
	}

	public String getCatalogName() {
		return catalogName;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getDataType() {
		return dataType;
	}

	/** The column's 0-based position. */
	public int getOrdinal() {
		return ordinal;
	}

	public int getColumnSize() {
		return columnSize;
	}

	/** A java.sql.ResultSetMetaData columnNoNulls, columnNullable or columnNullableUnknown code. */
	public void setNullable(int nullable) {
		this.nullable = nullable;
	}

	public int getPrecision() {
		return precision;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public Object getConversionOptions() {
		return conversionOptions;
	}

	/** The value of the named property, or null when the column has none. */
	public String getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, String value) {
		properties.put(name, value);
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public String getLabel() {
		return label;
	}

	public int getScale() {
		return scale;
	}

	/** Whether the column may hold NULL (its nullable code is not java.sql.ResultSetMetaData.columnNoNulls). */
	public boolean isNullable() {
		return nullable != java.sql.ResultSetMetaData.columnNoNulls;
	}

	public boolean isAutoIncrement() {
		return autoIncrement;
	}

	/** Every Spanner column can be named in a WHERE clause. */
	public boolean isSearchable() {
		return true;
	}

	/** Text columns compare case-sensitively in Spanner. */
	public boolean isCaseSensitive() {
		switch (dataType) {
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
			case java.sql.Types.LONGVARCHAR:
			case java.sql.Types.NCHAR:
			case java.sql.Types.NVARCHAR:
			case java.sql.Types.LONGNVARCHAR:
			case java.sql.Types.CLOB:
				return true;
			default:
				return false;
		}
	}

	/** Numeric columns are signed. */
	public boolean isSigned() {
		switch (dataType) {
			case java.sql.Types.TINYINT:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.INTEGER:
			case java.sql.Types.BIGINT:
			case java.sql.Types.REAL:
			case java.sql.Types.FLOAT:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DECIMAL:
				return true;
			default:
				return false;
		}
	}

	/** A column that its IsHidden property hides from the column lists. */
	public boolean isHidden() {
		return SettingsUtils.toBoolean(getOption("IsHidden"), false);
	}

	/** The named property, its name matched ignoring case (IsArray is also isarray); null when the column has none. */
	public String getOption(String name) {
		for (Map.Entry<String, String> property : properties.entrySet()) {
			if (property.getKey().equalsIgnoreCase(name)) {
				return property.getValue();
			}
		}
		return null;
	}

	/** The column as the platform sees it; a Spanner column reads the same on every platform. */
	public static ColumnMetadata wrap(ColumnMetadata column, int platform) {
		return column;
	}
}
