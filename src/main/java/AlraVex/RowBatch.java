package AlraVex;

/**
 * Rows read by an execution node, each an array of column values.
 */
public class RowBatch extends ResultList<Object[]> {
}
