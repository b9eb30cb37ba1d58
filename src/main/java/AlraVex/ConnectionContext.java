package AlraVex;

/**
 * The scope a query node is built in: null for a statement of its own.
 */
public interface ConnectionContext {
}
