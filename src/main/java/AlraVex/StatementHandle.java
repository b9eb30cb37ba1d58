package AlraVex;

/**
 * A statement made by a connection, handed back to it to run.
 */
public interface StatementHandle {

	StatementRequest getStatementRequest();

	void setOptions(OptionBag options);
}
