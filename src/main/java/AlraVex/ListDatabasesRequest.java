package AlraVex;

/**
 * The ListDatabases request of the database admin service: the databases of an instance.
 */
public class ListDatabasesRequest {

	private final com.google.spanner.admin.database.v1.ListDatabasesRequest.Builder request = com.google.spanner.admin.database.v1.ListDatabasesRequest.newBuilder();

	/** The instance, projects/{ProjectId}/instances/{InstanceId}. */
	public void setParent(String instanceName) {
		request.setParent(instanceName);
	}

	public com.google.spanner.admin.database.v1.ListDatabasesRequest serialize() {
		return request.build();
	}
}
