package AlraVex;

import java.util.List;

/**
 * A column of a Spanner result or catalog table, as ColumnMetadataBuilder builds it. The four
 * flags and the last reference before the extensions are never set on this path (false/null) and
 * are not kept.
 */
public class SpannerColumnInfo extends ColumnMetadata {

	public SpannerColumnInfo(int ordinal, String catalogName, String schemaName, String tableName, String tableAlias,
			String columnName, String label, int dataType, int nullable, int columnSize, int precision, int scale,
			boolean flag1, boolean flag2, boolean flag3, String remarks, boolean autoIncrement, String defaultValue,
			boolean flag4, Object conversionOptions, Object unused, List extensions) {
		super(ordinal, catalogName, schemaName, tableName, tableAlias, columnName, label, dataType, nullable, columnSize,
				precision, scale, remarks, autoIncrement, defaultValue, conversionOptions, extensions);
	}
}
