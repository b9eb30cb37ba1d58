package AlraVex;

/**
 * The paging state of a query's result, as the query state keeps it.
 */
public interface PageState {
}
