package AlraVex;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The provider connection that the driver makes for each JDBC connection: its settings from the
 * URL and the Properties, and the log. The Spanner connection, its statements and
 * the executor see it as ProviderConnection, ProviderConfig and HttpRequest.
 */
public class ProviderConnectionImpl implements HttpRequest {

	static final Logger LOG = Logger.getLogger("AlraVex");

	private final ConnectionSettings settings;

	/** Level 1 messages are logged as INFO, 2 as FINE and the rest as FINER. */
	private final EventLog log = (level, category, message) ->
			LOG.log(level <= 1 ? Level.INFO : level == 2 ? Level.FINE : Level.FINER, category + ": " + message);

	public ProviderConnectionImpl(ConnectionSettings settings) {
		this.settings = settings;
	}

	@Override
	public Object getSetting(String name) {
		return settings.getProperty(name);
	}

	@Override
	public String getProperty(String name) {
		return settings.getProperty(name);
	}

	@Override
	public void setProperty(String name, String value) {
		settings.setProperty(name, value);
	}

	@Override
	public EventLog getMetadata() {
		return log;
	}

	/** The driver sets no attributes on its connections. */
	@Override
	public Object getAttribute(String name) {
		return null;
	}

	/** The current catalog: the database named by the Database property. */
	@Override
	public String getCatalog() {
		return SettingsUtils.normalize(getProperty("Database"), false);
	}

	@Override
	public String getSchema() {
		return SettingsUtils.normalize(getProperty("Schema"), false);
	}

	/** The driver lists no stored procedures. */
	@Override
	public Collection<String> lookupProcedures(String catalog, String schema, String name) {
		return Collections.emptyList();
	}

	/** Whether DriverInfo's capabilities name it: SupportsMultipleCatalogs is "multiplecatalogs". */
	@Override
	public boolean supports(Capability capability) {
		return hasCapability(capability.name().replaceFirst("^Supports", ""));
	}

	/** Whether the name, in any case, is one of DriverInfo's capabilities. */
	static boolean hasCapability(String name) {
		return Arrays.asList(DriverInfo.getCapabilities().split(",")).contains(name.toLowerCase());
	}

	@Override
	public String getCacheOptions() {
		return getProperty("CacheOptions");
	}
}
