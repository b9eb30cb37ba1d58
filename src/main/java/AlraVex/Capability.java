package AlraVex;

/**
 * What a connection can do, asked with HttpRequest.supports.
 */
public enum Capability {
	SupportsMultipleCatalogs
}
