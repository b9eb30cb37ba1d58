package AlraVex;

/**
 * Base of the adapters for other JDBC drivers used next to a provider connection.
 */
public class BaseDriver {

	protected final ProviderConnection connection;
	private final ConnectionInfo connectionInfo = new ConnectionInfo();

	public BaseDriver(ProviderConnection connection) {
		this.connection = connection;
	}

	public ConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}
}
