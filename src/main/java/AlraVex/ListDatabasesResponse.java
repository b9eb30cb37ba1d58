package AlraVex;

/**
 * The ListDatabases response: one page of the instance's databases.
 */
public class ListDatabasesResponse {

	private final com.google.spanner.admin.database.v1.ListDatabasesResponse response;

	public ListDatabasesResponse(ResponseMessage message) throws ProviderException {
		response = message.parse(com.google.spanner.admin.database.v1.ListDatabasesResponse.parser());
	}

	/** The databases of the page; empty when there are none. */
	public DatabaseEntry[] getDatabases() {
		DatabaseEntry[] databases = new DatabaseEntry[response.getDatabasesCount()];
		for (int i = 0; i < databases.length; i++)
			databases[i] = new DatabaseEntry(response.getDatabases(i));
		return databases;
	}
}
