package AlraVex;

import com.google.spanner.admin.database.v1.Database;

/**
 * A database of the ListDatabases response.
 */
public class DatabaseEntry {

	private final Database database;

	public DatabaseEntry(Database database) {
		this.database = database;
	}

	/** The database's own name, the last part of its path. */
	public String getName() {
		String path = database.getName();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The database's path, projects/{ProjectId}/instances/{InstanceId}/databases/{name}. */
	public String getId() {
		return database.getName();
	}

	/** GOOGLE_STANDARD_SQL or POSTGRESQL. */
	public String getDialect() {
		return database.getDatabaseDialect().name();
	}
}
