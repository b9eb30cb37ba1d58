package AlraVex;

/**
 * A stored procedure or function of a catalog; the Spanner connection lists none.
 */
public class ProcedureInfo {
}
