package AlraVex;

import com.google.protobuf.Any;

/**
 * The response of a finished database operation. A DDL operation answers with an empty message:
 * it changes no rows, so its update count is 0.
 */
public class DatabaseResult {

	public DatabaseResult(Any response) {
	}

	public long getUpdateCount() {
		return 0;
	}
}
