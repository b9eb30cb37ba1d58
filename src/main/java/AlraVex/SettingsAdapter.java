package AlraVex;

/**
 * The settings of an HTTP request's connection, seen as ConnectionSettings2.
 */
public class SettingsAdapter implements ConnectionSettings2 {

	private final HttpRequest request;

	public SettingsAdapter(HttpRequest request) {
		this.request = request;
	}

	@Override
	public String getProperty(String name) {
		return request.getProperty(name);
	}

	@Override
	public boolean getBooleanProperty(String name, boolean defaultValue) {
		return SettingsUtils.toBoolean(request.getProperty(name), defaultValue);
	}

	@Override
	public void setProperty(String name, String value) {
		request.setProperty(name, value);
	}

	@Override
	public ProviderConnection getConnection() {
		return request;
	}
}
