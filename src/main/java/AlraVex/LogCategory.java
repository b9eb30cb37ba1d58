package AlraVex;

/**
 * The module a log message belongs to.
 */
public enum LogCategory {
	GENERAL,
	QUERY
}
