package AlraVex;

/**
 * The connection seen as its configuration: the connection properties, named attributes and the
 * log. It is the same object as the provider connection.
 */
public interface ProviderConfig extends ProviderConnection {

	/** The value of a connection property, or null. */
	String getProperty(String name);

	/** The current catalog (database). */
	String getCatalog();

	/** The current schema. */
	String getSchema();

	/** A named attribute set on the connection, or null. */
	Object getAttribute(String name);

	/** The names of the stored procedures of that name that the connection knows in the catalog and schema. */
	java.util.Collection lookupProcedures(String catalog, String schema, String name);

	/** A property read as true or false; empty or missing gives the default. */
	default boolean getBoolean(String name, boolean defaultValue) {
		String value = getProperty(name);
		return SettingsUtils.isEmpty(value) ? defaultValue : Boolean.parseBoolean(value.trim());
	}

	/** The connection's log (the same as getMetadata). */
	default EventLog getLogger() {
		return getMetadata();
	}
}
