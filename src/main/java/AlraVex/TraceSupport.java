package AlraVex;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The engine's trace of a statement: lines go to the java.util.logging logger "AlraVex.trace" at
 * FINE, led by their category.
 */
public class TraceSupport {
	private static final Logger LOGGER = Logger.getLogger("AlraVex.trace");

	public static TraceSupport getTracer(ConnectionState state) {
		return new TraceSupport();
	}

	public void trace(TraceMessage message, TraceCategory category) {
		LOGGER.log(Level.FINE, category + ": " + message);
	}
}
