package AlraVex;

/**
 * A warning given with a query's result.
 */
public interface ResultWarning {
}
