package AlraVex;

/**
 * Static helpers around connection strings and the statements they configure.
 */
public class ConnectionStringParser {

	/**
	 * Reads the connection's AWS settings, the "Name=Value;..." string of its
	 * AWSWorkloadIdentityConfig setting, into the properties.
	 */
	public static void parseInto(ConnectionProperties properties, ProviderConnection connection) {
		Object config = connection == null ? null : connection.getSetting("AWSWorkloadIdentityConfig");
		parseInto(properties, config == null ? null : config.toString());
	}

	/** Puts each Name=Value of a "Name=Value;Name=Value" string into the properties. */
	public static void parseInto(ConnectionProperties properties, String text) {
		if (SettingsUtils.isNullOrBlank(text)) {
			return;
		}
		for (String pair : text.split(";")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				properties.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}
}
