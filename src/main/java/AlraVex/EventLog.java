package AlraVex;

/**
 * A connection's log: a message at a verbosity level (lower is more important) and category.
 */
public interface EventLog {

	void log(int level, LogCategory category, String message);
}
