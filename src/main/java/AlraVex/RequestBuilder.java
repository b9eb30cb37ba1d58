package AlraVex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.spanner.admin.database.v1.UpdateDatabaseDdlRequest;
import com.google.spanner.v1.CreateSessionRequest;
import com.google.spanner.v1.Session;

/**
 * Builds what the requests on one database share: its session, created once on the endpoint and
 * reused (a partitioned query uses one transaction across several calls, which Spanner ties to
 * the session), and the DDL request on the database.
 */
public class RequestBuilder {

	/** Session names by endpoint and database path. */
	private static final Map<String, String> sessions = new ConcurrentHashMap<>();

	private final ProviderConfig config;
	private String databasePath;

	private RequestBuilder(ProviderConfig config) {
		this.config = config;
	}

	public static RequestBuilder forConfig(ProviderConfig config) {
		return new RequestBuilder(config);
	}

	/** The database path the requests act on. */
	public RequestBuilder withDatabase(String databasePath) {
		this.databasePath = databasePath;
		return this;
	}

	/** The name of the database's session, created by CreateSession on first use. */
	public String build() throws ProviderException {
		String method = IdentifierFormatter.qualify(config, "google.spanner.v1.Spanner/CreateSession");
		String key = method + " " + databasePath;
		String session = sessions.get(key);
		if (session == null) {
			CreateSessionRequest request = CreateSessionRequest.newBuilder().setDatabase(SettingsUtils.valueOrDefault(databasePath, "")).build();
			ResultHolder holder = SpannerRequestExecutor.sendRequest(config, method, IdentifierFormatter.toBytes(request), databasePath);
			session = holder.getResults().get(0).parse(Session.parser()).getName();
			sessions.put(key, session);
		}
		return session;
	}

	/** Forgets the database's session, which the endpoint no longer knows. */
	public void drop() {
		sessions.remove(IdentifierFormatter.qualify(config, "google.spanner.v1.Spanner/CreateSession") + " " + databasePath);
	}

	/** A DDL request on the database, to which the statements are added. */
	public UpdateDatabaseDdlRequest.Builder buildStatements() {
		return UpdateDatabaseDdlRequest.newBuilder().setDatabase(SettingsUtils.valueOrDefault(databasePath, ""));
	}
}
