package AlraVex;

/**
 * A connection seen as the source of HTTP requests: its named settings can be read and written.
 */
public interface HttpRequest extends RequestContext, ProviderConfig {

	String getProperty(String name);

	void setProperty(String name, String value);

	/** Whether the connection has the capability. */
	boolean supports(Capability capability);

	/** The CacheOptions setting. */
	String getCacheOptions();
}
