package AlraVex;

/**
 * A column computed by the statement rather than read from a table.
 */
public class DerivedColumnMetadata extends ColumnMetadata {

	public DerivedColumnMetadata(String columnName, String label) {
		super(columnName, label);
	}

	/**
	 * The column as the platform sees it; a derived column reads the same on every platform.
	 */
	public static ColumnMetadata wrap(DerivedColumnMetadata column, int platform) {
		return column;
	}
}
