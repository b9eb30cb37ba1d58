package AlraVex;

/**
 * The driver's one string and settings helper.
 */
public class SettingsUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String valueOrDefault(String value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}

	/** The throwable's message, or its class name when it has none. */
	public static String getMessage(Throwable t) {
		String message = t.getMessage();
		return isEmpty(message) ? t.getClass().getName() : message;
	}

	/** The first throwable of the cause chain, starting at t, that is of the given class; null if none. */
	public static Throwable findInCauseChain(Throwable t, Class<?> type) {
		for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
			if (type.isInstance(c)) {
				return c;
			}
		}
		return null;
	}

	/** Fills {0}, {1}... with the arguments; everything else, quotes included, stays as written. */
	public static String format(String pattern, Object... args) {
		if (pattern == null || args == null) {
			return pattern;
		}
		String out = pattern;
		for (int i = 0; i < args.length; i++) {
			out = out.replace("{" + i + "}", String.valueOf(args[i]));
		}
		return out;
	}

	/** The integer in s, spaces around it allowed; 0 when s is null or not an integer. */
	public static int toInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
