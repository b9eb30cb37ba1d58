package AlraVex;

/**
 * The kind of a parsed statement.
 */
public enum StatementType {
	SELECT,
	INSERT,
	UPSERT,
	UPDATE,
	DELETE,
	CREATE,
	CREATEVIEW,
	ALTERTABLE,
	DROP,
	CALL,
	UNPARSED
}
