package AlraVex;

/**
 * What an execution node reads its rows in.
 */
public class QueryContext {
}
