package AlraVex;

import java.util.Locale;

/**
 * A column of predicate analysis, table.column, compared without regard to case; the table index
 * is the position of its table in the query and takes no part in comparisons.
 */
public class ColumnKey implements Comparable<ColumnKey> {
	private final String tableName;
	private final String columnName;
	private int tableIndex = -1;

	public ColumnKey(String tableName, String columnName) {
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableIndex(int tableIndex) {
		this.tableIndex = tableIndex;
	}

	@Override
	public int compareTo(ColumnKey other) {
		int order = compare(tableName, other.tableName);
		return order != 0 ? order : compare(columnName, other.columnName);
	}

	private static int compare(String a, String b) {
		return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareToIgnoreCase(b));
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ColumnKey && compareTo((ColumnKey) other) == 0;
	}

	@Override
	public int hashCode() {
		return (String.valueOf(tableName) + "." + columnName).toLowerCase(Locale.ROOT).hashCode();
	}

	@Override
	public String toString() {
		return tableName + "." + columnName + (tableIndex < 0 ? "" : "#" + tableIndex);
	}
}
