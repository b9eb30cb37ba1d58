package AlraVex;

import java.util.Hashtable;

/**
 * A parameter of a procedure, as read from a procedure-parameter table.
 */
public class TableInfoRow {
	public final int ordinal;
	public final String id;
	public final String catalogName;
	public final String schemaName;
	public final String procedureName;
	public final String parameterName;
	public final int paramType;
	public final int dataType;
	public final int columnSize;
	public final int precision;
	public final int scale;
	public final boolean nullable;
	public final boolean required;
	public final String dataTypeName;
	public final String description;
	public final Hashtable<String, String> extraInfo;

	public TableInfoRow(int ordinal, String id, String catalogName, String schemaName, String procedureName, String parameterName, int paramType, int dataType, int columnSize, int precision, int scale, boolean nullable, boolean required, String dataTypeName, String description, Hashtable<String, String> extraInfo) {
		this.ordinal = ordinal;
		this.id = id;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.procedureName = procedureName;
		this.parameterName = parameterName;
		this.paramType = paramType;
		this.dataType = dataType;
		this.columnSize = columnSize;
		this.precision = precision;
		this.scale = scale;
		this.nullable = nullable;
		this.required = required;
		this.dataTypeName = dataTypeName;
		this.description = description;
		this.extraInfo = extraInfo;
	}
}
