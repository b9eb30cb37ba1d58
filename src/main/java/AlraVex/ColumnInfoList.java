package AlraVex;

import java.util.ArrayList;

/**
 * The columns of one result or table, in order.
 */
public class ColumnInfoList {

	private final ArrayList<ForeignKeyInfo> columns = new ArrayList<>();

	public void add(ForeignKeyInfo column) {
		columns.add(column);
	}

	/** The column of that name, ignoring case; an unknown name is an error. */
	public ForeignKeyInfo getColumn(String name) throws ProviderException {
		for (ForeignKeyInfo column : columns) {
			if (SettingsUtils.equalsIgnoreCase(name, column.getColumnName()))
				return column;
		}
		throw ErrorFactory.create(ErrorCategory.CORE, "Invalid column name '{0}'.", name);
	}

	public ForeignKeyInfo[] toArray() {
		return columns.toArray(new ForeignKeyInfo[0]);
	}
}
