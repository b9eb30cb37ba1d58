package AlraVex;

/**
 * What a driver adapter reports about its connection.
 */
public class ConnectionInfo {

	/** Whether the connection needs the adapter's own handling. */
	public boolean specialHandling;
}
