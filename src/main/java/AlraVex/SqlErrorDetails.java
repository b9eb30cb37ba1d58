package AlraVex;

/**
 * The SQLState of a driver error, with its category type, vendor code and details.
 */
public class SqlErrorDetails {

	private final int type;
	private final String sqlState;
	private final int code;
	private final String details;

	public SqlErrorDetails(int type, String sqlState, int code, String details) {
		this.type = type;
		this.sqlState = sqlState;
		this.code = code;
		this.details = details;
	}

	public int getType() {
		return type;
	}

	public String getSqlState() {
		return sqlState;
	}

	public int getCode() {
		return code;
	}

	public String getDetails() {
		return details;
	}
}
