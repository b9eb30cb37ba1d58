package AlraVex;

/**
 * The parameter values of a metadata query, in the order the query uses them.
 */
public class DataTypeList extends ResultList<ParamValue> {
}
