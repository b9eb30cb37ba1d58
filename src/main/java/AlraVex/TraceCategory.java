package AlraVex;

/**
 * The kind of a trace line.
 */
public enum TraceCategory {
	COMMENTS
}
