package AlraVex;

/**
 * The rows of a statement's result, read forward, or the update count of a statement that
 * returns no rows. Column indexes start at 0.
 */
public interface ResultCursor {

	/** Moves to the next row; false when there is none. */
	boolean next() throws ProviderException;

	/** The value of the column in the current row, as the column's own JDBC type. */
	Object getObject(int index) throws ProviderException;

	/** The value of the column in the current row, converted to the given java.sql.Types code. */
	Object getObjectAs(int index, int sqlType) throws ProviderException;

	ColumnMetadata[] getColumns();

	/** The number of rows the statement changed; -1 for a query. */
	long getUpdateCount();

	void close() throws ProviderException;
}
