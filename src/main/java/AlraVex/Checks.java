package AlraVex;

/**
 * Assertions of the engine.
 */
public class Checks {

	public static void check(boolean condition) {
		if (!condition) {
			throw new IllegalStateException("Check failed.");
		}
	}
}
