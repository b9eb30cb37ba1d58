package AlraVex;

/**
 * A statement that a connection has prepared.
 */
public interface PreparedStatementHandle {
}
