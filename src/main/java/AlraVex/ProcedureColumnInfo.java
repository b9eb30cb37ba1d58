package AlraVex;

/**
 * A parameter or result column of a stored procedure or function; the Spanner connection lists none.
 */
public class ProcedureColumnInfo {
}
