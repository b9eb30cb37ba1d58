package AlraVex;

/**
 * The result of a statement that returns no rows, only the number of rows it changed. It is
 * built with withUpdateCount and build.
 */
public class DatabaseConnectionResult implements ResultCursor {

	private final ProviderConnection connection;
	private final ColumnMetadata[] columns;
	private long updateCount = -1;

	/** The connection the statement ran on; the columns of the result, null for none. */
	public DatabaseConnectionResult(ProviderConnection connection, ColumnMetadata[] columns) {
		this.connection = connection;
		this.columns = columns == null ? new ColumnMetadata[0] : columns;
	}

	public DatabaseConnectionResult withUpdateCount(long updateCount) {
		this.updateCount = updateCount;
		return this;
	}

	public ResultCursor build() {
		return this;
	}

	public ProviderConnection getConnection() {
		return connection;
	}

	@Override
	public boolean next() {
		return false;
	}

	@Override
	public Object getObject(int index) throws ProviderException {
		throw ErrorFactory.create(ErrorCategory.CORE, "The result has no rows.");
	}

	@Override
	public Object getObjectAs(int index, int sqlType) throws ProviderException {
		return getObject(index);
	}

	@Override
	public ColumnMetadata[] getColumns() {
		return columns;
	}

	@Override
	public long getUpdateCount() {
		return updateCount;
	}

	@Override
	public void close() {
	}
}
