package AlraVex;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLWarning;

/**
 * The JDBC Statement (through JdbcProxy): the SQL text is parsed into a StatementRequest, made
 * into a statement by the SpannerConnection and run there. A query gives a result set, any
 * other statement its update count.
 */
public class JdbcStatement {

	private final JdbcConnection connection;
	private ResultSet resultSet;
	private long updateCount = -1;
	private int queryTimeout;
	private boolean closed;

	public JdbcStatement(JdbcConnection connection) {
		this.connection = connection;
	}

	public boolean execute(String sql) throws Exception {
		resultSet = null;
		updateCount = -1;
		SpannerConnection spanner = connection.getSpannerConnection();
		// The text is read by the dialect of the connection's database, as MetadataQueries writes it.
		BaseDialect dialect = MetadataQueries.getDialectIndex(connection.getProvider(), null) == 1 ? new PostgresDialect() : new DdlDialect();
		ResultCursor cursor = spanner.executeQuery(spanner.createStatement(new StatementRequest(sql, dialect)), new OptionBag(), queryTimeout);
		try {
			if (cursor.getUpdateCount() >= 0) {
				updateCount = cursor.getUpdateCount();
				return false;
			}
			resultSet = ResultSetBuilder.fromCursor(cursor);
			return true;
		} finally {
			cursor.close();
		}
	}

	public ResultSet executeQuery(String sql) throws Exception {
		if (!execute(sql))
			throw ErrorFactory.create(ErrorCategory.SQL, "The statement did not return a result set.");
		return resultSet;
	}

	public int executeUpdate(String sql) throws Exception {
		if (execute(sql))
			throw ErrorFactory.create(ErrorCategory.SQL, "The statement returned a result set.");
		return (int) updateCount;
	}

	public ResultSet getResultSet() {
		return resultSet;
	}

	public int getUpdateCount() {
		return (int) updateCount;
	}

	/** There is only ever one result. */
	public boolean getMoreResults() {
		resultSet = null;
		updateCount = -1;
		return false;
	}

	public void setQueryTimeout(int seconds) {
		queryTimeout = seconds;
	}

	public int getQueryTimeout() {
		return queryTimeout;
	}

	public Connection getConnection() {
		return connection.asConnection();
	}

	/** The driver gives no warnings. */
	public SQLWarning getWarnings() {
		return null;
	}

	public void close() {
		resultSet = null;
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}
}
