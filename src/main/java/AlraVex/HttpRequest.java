package AlraVex;

/**
 * A connection seen as the source of HTTP requests: its named settings can be read and written.
 */
public interface HttpRequest extends RequestContext, ProviderConnection {

	String getProperty(String name);

	void setProperty(String name, String value);
}
