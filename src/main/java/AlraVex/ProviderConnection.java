package AlraVex;

/**
 * The provider's connection: its settings and its log.
 */
public interface ProviderConnection {

	/** The value of a connection setting, or null. */
	Object getSetting(String name);

	/** The connection's log; may be null. */
	EventLog getMetadata();
}
