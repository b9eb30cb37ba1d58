package AlraVex;

/**
 * The column metadata of a query's result, as the query state keeps it.
 */
public interface ResultMetadata {
}
