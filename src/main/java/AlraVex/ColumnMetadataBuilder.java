/*
 * Builds column descriptors for result sets and table definitions, and the WHERE text used to
 * filter metadata queries. getColumns walks the Spanner row type field by field and names unnamed
 * fields by position. It takes the column name, remarks and default from a template column when
 * one is found, and hands each field to createFieldColumn. That method and
 * createColumnFromDefinition both end in createColumn, which derives precision, scale and the
 * extension pairs. getSqlType and getColumnSize map type name text to a JDBC type code and a
 * display size, and buildFilter turns up to three name values and a table type list into a
 * condition.
 */
package AlraVex;

import com.google.spanner.v1.ResultSetMetadata;
import com.google.spanner.v1.StructType;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class ColumnMetadataBuilder
{
	/**
	 * Ordinals start at 0 and follow the field order of the row type. The unnamed counter advances
	 * only for fields without a name, so fields "id", "", "x", "" get the names id, $1, x, $2.
	 */
	public static ColumnMetadataList getColumns(ResultSetMetadata resultSetMetadata, ColumnFilter filter, ColumnMetadataList template) throws ProviderException
	{
		ColumnMetadataList results = new ColumnMetadataList();
		int count = 0;
		int unnamed = 0;

		// Fall back to an empty filter
		if (filter == null)
			filter = ColumnFilter.builder("").build();

		for (StructType.Field field : resultSetMetadata.getRowType().getFieldsList())
		{
			String colName = field.getName();
			// Unnamed columns get positional names
			if (SettingsUtils.isEmpty(colName))
				colName = "$" + (++unnamed);

			// This default is used when no template list is given or when its lookup throws. Its
			// column name equals the field name, and an exception from getColumn is swallowed so
			// this default stays in place.
			ColumnMetadata templateColumn = new ColumnMetadata(colName, colName);
			try
			{
				if (template != null)
				{
					templateColumn = template.getColumn(colName);
				}
			}
			catch (Exception e)
			{
			}
			// count++ passes the current ordinal and then advances it, so each field takes one
			// ordinal whether or not it had a name.
			ColumnMetadata column = createFieldColumn(count++, field, templateColumn, filter);
			results.addItem(column);
		}
		return results;
	}

	/**
	 * Catalog and schema come from the filter when set and otherwise from the template, while the
	 * table name is always the filter's. The JDBC type and size come from the field itself, not
	 * the template. The column name is the template's, so a template entry can rename the column.
	 * The autoincrement and standard column flags are always false on this path.
	 */
	private static ColumnMetadata createFieldColumn(int columnOrdinal, StructType.Field field, ColumnMetadata sourceColumnTemplate, ColumnFilter filter) throws ProviderException
	{
		// Filter values take precedence over the template's catalog and schema
		String catalogName = filter.getCatalogName() == null ? sourceColumnTemplate.getCatalogName() : filter.getCatalogName();
		String schemaName = filter.getSchemaName() == null ? sourceColumnTemplate.getSchemaName() : filter.getSchemaName();
		int datatype = ChunkedValue.jdbcType(field);
		int columnSize = ChunkedValue.columnSize(field);
		String systemTypeName = SpannerTypeMapper.toNativeType(field.getType()).toString();

		return createColumn(
				columnOrdinal,
				catalogName,
				schemaName,
				filter.getTableName(),
				sourceColumnTemplate.getColumnName(),
				systemTypeName,
				datatype,
				columnSize,
				SettingsUtils.asString(sourceColumnTemplate.getRemarks()),
				SettingsUtils.asString(sourceColumnTemplate.getDefaultValue()),
				false,
				false);
	}

	/**
	 * typeCreateParams must not be null. The full text, parentheses included, goes to getSqlType
	 * and getColumnSize, so "bytes(max)" yields BINARY and Integer.MAX_VALUE. Only the stripped
	 * name is kept as the system type name.
	 */
	public static ColumnMetadata createColumnFromDefinition(int ordinalPosition, String tableCatalog, String tableSchema, String tableName, String columnName, String typeCreateParams, String remarks, String defaultValue, boolean autoincrement, boolean isStandardColumn) throws ProviderException
	{
		String typeName = typeCreateParams;
		if (typeCreateParams.contains("("))
			typeName = typeCreateParams.substring(0, typeCreateParams.indexOf("(")) + typeCreateParams.substring(typeCreateParams.indexOf(")") + 1); // eg BYTEA(1234) simplify to BYTEA

		int dataType = getSqlType(typeCreateParams);
		int columnSize = getColumnSize(typeCreateParams);
		return createColumn(ordinalPosition, tableCatalog, tableSchema, tableName, columnName, typeName, dataType, columnSize, remarks, defaultValue, autoincrement, isStandardColumn);
	}

	/**
	 * extensions holds alternating key and value strings: SystemDataType with the type name, then
	 * IsArray and IsStandardColumn as boolean strings. IsArray is true whenever the lowercased
	 * type name contains "array", for example "ARRAY<INT64>".
	 */
	public static ColumnMetadata createColumn(int ordinalPos, String tableCatalog, String tableSchema, String tableName, String columnName, String typeName, int dataType, int columnSize, String remarks, String defaultValue, boolean autoincrement, boolean isStandardColumn) throws ProviderException
	{
		List extensions = new ArrayList();
		extensions.add("SystemDataType");
		extensions.add(typeName);
		extensions.add("IsArray");
		extensions.add(SettingsUtils.booleanToString(typeName.toLowerCase().contains("array")));
		extensions.add("IsStandardColumn");
		extensions.add(SettingsUtils.booleanToString(isStandardColumn));

		return new SpannerColumnInfo(
				ordinalPos,
				tableCatalog, tableSchema, tableName,
				tableName, columnName, columnName,
				dataType, 1, columnSize, getPrecision(dataType, columnSize), getScale(dataType),
				false, false, false,
				SettingsUtils.normalize(remarks, false), autoincrement, SettingsUtils.normalize(defaultValue, false),
				false, null, null, extensions);
	}

	/**
	 * TIMESTAMP is fixed at 29, the length of the pattern noted below. NUMERIC and DECIMAL report
	 * 38 whatever columnSize says, and every other type is left to SqlTypeInfo.
	 */
	private static int getPrecision(int dataType, int columnSize)
	{
		if (dataType == Types.TIMESTAMP)
			return 29; // format: yyyy-MM-dd HH:mm:ss.nnnnnnnnn
		if (dataType != Types.NUMERIC && dataType != Types.DECIMAL)
			return SqlTypeInfo.getPrecision(dataType, columnSize);
		return 38;
	}

	/**
	 * TIMESTAMP and the two decimal types all report a scale of 9; for timestamps this matches the
	 * nine fractional digits of the 29 character form.
	 */
	private static int getScale(int dataType)
	{
		if (dataType == Types.TIMESTAMP)
			return 9;
		if (dataType != Types.NUMERIC && dataType != Types.DECIMAL)
			return SqlTypeInfo.getScale(dataType);
		return 9;
	}

	/**
	 * Names are compared whole through SettingsUtils.equalsIgnoreCase, so a sized form like
	 * "numeric(10,2)" misses the fixed sizes and falls through to 2000. The 20 for int64 is 19
	 * digits plus a sign, and 10 for date fits yyyy-MM-dd. Unsized varchar or string also gets
	 * 2000.
	 */
	public static int getColumnSize(String type_name)
	{
		if (SettingsUtils.equalsIgnoreCase(type_name, "int64") || SettingsUtils.equalsIgnoreCase(type_name, "int8") || SettingsUtils.equalsIgnoreCase(type_name, "bigint"))
		{
			return 20; // -9,223,372,036,854,775,808 and 9,223,372,036,854,775,807
		}
		if (SettingsUtils.equalsIgnoreCase(type_name, "float64") || SettingsUtils.equalsIgnoreCase(type_name, "double precision") || SettingsUtils.equalsIgnoreCase(type_name, "float8"))
		{
			return 22;
		}
		if (SettingsUtils.equalsIgnoreCase(type_name, "numeric") || SettingsUtils.equalsIgnoreCase(type_name, "decimal"))
		{
			return 40;
		}
		if (SettingsUtils.equalsIgnoreCase(type_name, "timestamp") || SettingsUtils.equalsIgnoreCase(type_name, "timestamptz"))
			return 29;
		if (SettingsUtils.equalsIgnoreCase(type_name, "date"))
			return 10;
		if (SettingsUtils.equalsIgnoreCase(type_name, "bool") || SettingsUtils.equalsIgnoreCase(type_name, "boolean"))
			return 1;
		if (SettingsUtils.equalsIgnoreCase(type_name, "uuid"))
			return 36;  // 8-4-4-4-12 hex digits with hyphens

		// Sized types such as bytes(max) or varchar(100)
		if (type_name.toLowerCase().startsWith("bytes") && type_name.contains("("))
			return parseLength(type_name, "bytes");
		if (type_name.toLowerCase().startsWith("bytea") && type_name.contains("("))
			return parseLength(type_name, "bytea");
		// The base name is cut from the original text up to "(", so "character varying(255)"
		// passes "character varying" and parseLength reads "255".
		if ((type_name.toLowerCase().startsWith("string") || type_name.toLowerCase().startsWith("character varying") || type_name.toLowerCase().startsWith("varchar") || type_name.toLowerCase().startsWith("text")) && type_name.contains("("))
			return parseLength(type_name, type_name.substring(0, type_name.indexOf("(")));

		return 2000; // Default for unknown types
	}

	/**
	 * Expects typeName to be baseTypeName, then "(", and to end with ")": for "bytes(10)" it takes
	 * indices 6 to 8 and reads "10". MAX gives Integer.MAX_VALUE. Other text goes to
	 * SettingsUtils.parseInt with 2000 as the fallback, and a name too short for the cut throws
	 * and also yields 2000.
	 */
	private static int parseLength(String typeName, String baseTypeName)
	{
		try
		{
			// Text between the type name's "(" and the closing ")"
			String leftCut = typeName.substring(baseTypeName.length() + 1, typeName.length() - 1);
			if (SettingsUtils.equalsIgnoreCase(leftCut, "MAX"))
				return Integer.MAX_VALUE;
			return SettingsUtils.parseInt(leftCut, 2000);
		}
		catch (Exception e)
		{
			return 2000;
		}
	}

	/**
	 * Every check except the bytes family needs the whole name to match, so "varchar(100)" and
	 * "numeric(10,2)" both end up as VARCHAR. The prefix test lets "bytes(max)" and "bytea(16)"
	 * map to BINARY.
	 */
	public static int getSqlType(String type_name)
	{
		if (SettingsUtils.equalsIgnoreCase(type_name, "int64") || SettingsUtils.equalsIgnoreCase(type_name, "int8") || SettingsUtils.equalsIgnoreCase(type_name, "bigint"))
		{
			return Types.BIGINT;
		}
		if (SettingsUtils.equalsIgnoreCase(type_name, "date"))
			return Types.DATE;
		if (SettingsUtils.equalsIgnoreCase(type_name, "timestamp") || SettingsUtils.equalsIgnoreCase(type_name, "timestamptz") || SettingsUtils.equalsIgnoreCase(type_name, "timestamp with time zone"))
			return Types.TIMESTAMP;
		if (SettingsUtils.equalsIgnoreCase(type_name, "bool") || SettingsUtils.equalsIgnoreCase(type_name, "boolean"))
			return Types.BOOLEAN;
		if (SettingsUtils.equalsIgnoreCase(type_name, "float64") || SettingsUtils.equalsIgnoreCase(type_name, "double precision") || SettingsUtils.equalsIgnoreCase(type_name, "float8"))
		{
			return Types.DOUBLE;
		}
		if (SettingsUtils.startsWith(type_name, "bytes", true) || SettingsUtils.startsWith(type_name, "bytea", true))
			return Types.BINARY;
		if (SettingsUtils.equalsIgnoreCase(type_name, "numeric") || SettingsUtils.equalsIgnoreCase(type_name, "decimal"))
			return Types.DECIMAL;

		if (SettingsUtils.equalsIgnoreCase(type_name, "uuid"))
		{
			return 66647; // driver-specific UUID type code
		}

		return Types.VARCHAR;
	}

	/**
	 * Filters on the BaseCatalogName, BaseSchemaName and BaseTableName columns of the metadata
	 * query.
	 */
	public static String buildTableFilter(String filterSql, String catalogName, String schemaName, String tableName, String[] tableTypes)
	{
		return buildFilter(filterSql, "BaseCatalogName", catalogName, "BaseSchemaName", schemaName, "BaseTableName", tableName, tableTypes);
	}

	/**
	 * Each value for which SettingsUtils.isEmpty is false adds LOWER(column)='value', with the
	 * value lowercased and single quotes doubled. Example: schema "Main", table "O'Neil" and types
	 * {"table"} give WHERE LOWER(BaseSchemaName)='main' AND  LOWER(BaseTableName)='o''neil' AND
	 * TableType IN ('TABLE'). The finished text is passed to SettingsUtils.format with filterSql
	 * as the pattern.
	 */
	public static String buildFilter(String filterSql,
	                       String column1, String value1,
	                       String column2, String value2,
	                       String column3, String value3,
	                       String[] table_types // can be null
	)
	{

		StringBuilder completeFilterCondPart = new StringBuilder();

		completeFilterCondPart.append("WHERE");

		if (!SettingsUtils.isEmpty(value1))
		{
			completeFilterCondPart.append(" ")
					.append("LOWER(").append(column1).append(")").append("=")
					.append("'").append(value1.toLowerCase().replace("'", "''")).append("'");
		}
		if (!SettingsUtils.isEmpty(value2))
		{
			// The builder is longer than "WHERE" only after an earlier condition was written,
			// which is how the AND joiner is left out before the first condition.
			if (completeFilterCondPart.length() > "WHERE".length())
				completeFilterCondPart.append(" AND ");
			completeFilterCondPart.append(" ")
					.append("LOWER(").append(column2).append(")").append("=")
					.append("'").append(value2.toLowerCase().replace("'", "''")).append("'");
		}
		if (!SettingsUtils.isEmpty(value3))
		{
			if (completeFilterCondPart.length() > "WHERE".length())
				completeFilterCondPart.append(" AND ");
			completeFilterCondPart.append(" ")
					.append("LOWER(").append(column3).append(")").append("=")
					.append("'").append(value3.toLowerCase().replace("'", "''")).append("'");
		}

		if (table_types != null && table_types.length > 0)
		{
			if (completeFilterCondPart.length() > "WHERE".length())
				completeFilterCondPart.append(" AND ");
			completeFilterCondPart.append(" ").append("TableType").append(" IN (");
			for (String table_type : table_types)
			{
				// Table types are compared in upper case
				completeFilterCondPart.append("'").append(table_type.toUpperCase().replace("'", "''")).append("'").append(",");
			}
			// Each type is written with a trailing comma, so the last comma is overwritten by the
			// closing parenthesis. The length check above guarantees that at least one type was
			// written.
			completeFilterCondPart.setCharAt(completeFilterCondPart.length() - 1, ')');
		}

		// No condition was added
		if (completeFilterCondPart.length() == "WHERE".length())
			completeFilterCondPart.setLength(0);

		// When no condition was added, the pattern receives an empty string instead of a bare
		// WHERE.
		return SettingsUtils.format(filterSql, new String[]{completeFilterCondPart.toString()});
	}

}
