package AlraVex;

/**
 * The settings of a connection string "Name=Value;Name=Value": names are matched ignoring case,
 * and a later value of a name replaces an earlier one.
 */
public class ConnectionSettings {

	private final ConnectionProperties values = new ConnectionProperties();

	/** Adds the Name=Value pairs of the text to these settings. */
	public ConnectionSettings parse(String connectionString) {
		ConnectionStringParser.parseInto(values, connectionString);
		return this;
	}

	public String getProperty(String name) {
		return values.getProperty(name);
	}

	public void setProperty(String name, String value) {
		values.setProperty(name, value);
	}
}
