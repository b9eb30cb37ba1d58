package AlraVex;

import java.net.InetAddress;
import java.net.UnknownHostException;

import com.google.protobuf.MessageLite;

/**
 * Names used by the RPCs: the qualified method of a call (endpoint and gRPC method name), the
 * bytes of a request message, the instance path projects/{ProjectId}/instances/{InstanceId} and
 * database paths under it.
 */
public class IdentifierFormatter {

	/** Google's Spanner endpoint, used when the Server property is empty. */
	public static final String DEFAULT_SERVER = "spanner.googleapis.com:443";

	/**
	 * The method as "scheme://host:port/service/Method" for the endpoint of the Server property:
	 * plain text ("http") to a loopback host, TLS ("https") to any other.
	 */
	public static String qualify(ProviderConfig config, String method) {
		String server = SettingsUtils.valueOrDefault(config.getProperty("Server"), DEFAULT_SERVER).trim();
		int colon = server.lastIndexOf(':');
		String host = colon < 0 ? server : server.substring(0, colon);
		if (colon < 0)
			server = server + ":443";
		return (isLoopback(host) ? "http://" : "https://") + server + "/" + method;
	}

	private static boolean isLoopback(String host) {
		try {
			return InetAddress.getByName(host.replace("[", "").replace("]", "")).isLoopbackAddress();
		} catch (UnknownHostException e) {
			return false;
		}
	}

	public static byte[] toBytes(MessageLite message) {
		return message.toByteArray();
	}

	/** A request addressed to the given instance or database path; its method is set later. */
	public static RpcRequest createRequest(ProviderConfig config, String target) {
		RpcRequest request = new DefaultRpcRequest(null, null, null);
		request.setTarget(target);
		return request;
	}

	public static String getInstanceName(ProviderConfig config) throws ProviderException {
		return "projects/" + required(config, "ProjectId") + "/instances/" + required(config, "InstanceId");
	}

	/** The path of the database named by the Database property. */
	public static String getDefaultDatabasePath(ProviderConfig config) throws ProviderException {
		return getInstanceName(config) + "/databases/" + config.getProperty("Database");
	}

	/** The path of the database that the catalog names. */
	public static String getDatabasePath(ProviderConfig config, TableInfo tableInfo) throws ProviderException {
		return getInstanceName(config) + "/databases/" + tableInfo.getCatalogName();
	}

	private static String required(ProviderConfig config, String name) throws ProviderException {
		String value = config.getProperty(name);
		if (SettingsUtils.isEmpty(value))
			throw ConfigException.createMissing("The " + name + " connection property is required.");
		return value;
	}
}
