package AlraVex;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The parts of a URI string.
 */
public class UriParts {

	private final URI uri;

	public UriParts(String value) throws URISyntaxException {
		uri = new URI(value);
	}

	public String getHost() {
		return uri.getHost();
	}

	public String toUriString() {
		return uri.toString();
	}
}
