package AlraVex;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * The JDBC Connection (through JdbcProxy): statements, metadata, catalog and schema, and the
 * transaction calls, handed to the SpannerConnection. Every statement is committed as it runs.
 */
public class JdbcConnection {

	private final String url;
	private final ProviderConnectionImpl provider;
	private final SpannerConnection spanner;
	private final Connection proxy = JdbcProxy.wrap(Connection.class, this);
	private boolean autoCommit = true;
	private boolean closed;

	public JdbcConnection(String url, ProviderConnectionImpl provider, SpannerConnection spanner) {
		this.url = url;
		this.provider = provider;
		this.spanner = spanner;
	}

	/** This connection as a JDBC Connection. */
	Connection asConnection() {
		return proxy;
	}

	String getURL() {
		return url;
	}

	ProviderConnectionImpl getProvider() {
		return provider;
	}

	SpannerConnection getSpannerConnection() {
		return spanner;
	}

	public Statement createStatement() {
		return JdbcProxy.wrap(Statement.class, new JdbcStatement(this));
	}

	public DatabaseMetaData getMetaData() {
		return JdbcProxy.wrap(DatabaseMetaData.class, new JdbcDatabaseMetaData(this));
	}

	/** The current catalog is the database that statements run in. */
	public String getCatalog() {
		return provider.getCatalog();
	}

	public void setCatalog(String catalog) {
		provider.setProperty("Database", catalog);
	}

	public String getSchema() {
		return provider.getSchema();
	}

	public void setSchema(String schema) {
		provider.setProperty("Schema", schema);
	}

	/** The Readonly connection property. */
	public void setReadOnly(boolean readOnly) {
		provider.setProperty("Readonly", String.valueOf(readOnly));
	}

	public boolean isReadOnly() {
		return provider.getBoolean("Readonly", false);
	}

	public void setAutoCommit(boolean autoCommit) throws Exception {
		spanner.setAutoCommit(autoCommit);
		this.autoCommit = autoCommit;
	}

	public boolean getAutoCommit() {
		return autoCommit;
	}

	public void commit() throws Exception {
		spanner.commit();
	}

	public void rollback() throws Exception {
		spanner.rollback();
	}

	public void setTransactionIsolation(int level) throws Exception {
		spanner.setIsolationLevel(level);
	}

	/** The driver gives no warnings. */
	public SQLWarning getWarnings() {
		return null;
	}

	public void close() throws Exception {
		if (!closed)
			spanner.close();
		closed = true;
	}

	public boolean isClosed() {
		return closed;
	}
}
