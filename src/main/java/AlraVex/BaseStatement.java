package AlraVex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A statement on a connection: the request it was made from, its parameter values and the
 * options of its execution. The subclass gives the text to send (getStatementText), the database
 * it runs in (getDatabasePath) and its kind.
 */
public abstract class BaseStatement implements StatementHandle {

	private final ProviderConnection connection;
	private final StatementRequest request;
	private final Map<String, Object> parameters = new LinkedHashMap<>();
	private OptionBag options;

	protected BaseStatement(ProviderConnection connection, StatementRequest request) {
		this.connection = connection;
		this.request = request;
	}

	public ProviderConnection getConnection() {
		return connection;
	}

	@Override
	public StatementRequest getStatementRequest() {
		return request;
	}

	@Override
	public void setOptions(OptionBag options) {
		this.options = options;
	}

	public OptionBag getOptions() {
		return options;
	}

	/** The parameter values by name, without the leading @. */
	public Map<String, Object> getParameterValues() {
		return parameters;
	}

	/** Statements here are described only by running them. */
	public boolean isSchemaOnly() {
		return false;
	}

	/** Makes the text to send, so that a statement that cannot be made fails before any call. */
	public void beforeExecute() throws Exception {
		getStatementText();
	}

	/** The SQL text sent to the database. */
	public String getStatementText() throws Exception {
		return getRewrittenSql();
	}

	/** A DML statement, sent as a one-statement batch. */
	public boolean isBatchUpdate() {
		return isDml();
	}

	/** A statement that changes the database (DDL or DML) rather than reading it. */
	public boolean isUpdate() {
		return isDdl() || isDml();
	}

	public abstract String getRewrittenSql() throws Exception;

	/** The path of the database the statement runs in. */
	public abstract String getDatabasePath();

	public abstract boolean isDdl();

	public abstract boolean isDml();
}
