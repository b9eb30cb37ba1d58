package AlraVex;

/**
 * A connection's property sets while it is being set up: the base properties it starts from and
 * the result properties it hands back; commit keeps the result.
 */
public interface ConnectionContext {

	ConnectionProperties getBaseProperties();

	ConnectionProperties getResultProperties();

	void commit() throws ProviderException;
}
