package AlraVex;

import com.google.spanner.admin.database.v1.UpdateDatabaseDdlRequest;

/**
 * The UpdateDatabaseDdl request: DDL statements applied to a database as one long-running
 * operation.
 */
public class UpdateDdlRequest {

	private UpdateDatabaseDdlRequest.Builder request = UpdateDatabaseDdlRequest.newBuilder();

	/** Starts from the given request: its database and any statements it has. */
	public void setStatements(UpdateDatabaseDdlRequest.Builder statements) {
		request = statements;
	}

	public void addStatement(String statement) {
		request.addStatements(statement);
	}

	public UpdateDatabaseDdlRequest build() {
		return request.build();
	}
}
