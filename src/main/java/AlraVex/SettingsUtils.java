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

	/** The object's text; null stays null. */
	public static String asString(Object value) {
		return value == null ? null : value.toString();
	}

	/** "true" or "false". */
	public static String booleanToString(boolean value) {
		return String.valueOf(value);
	}

	/** An empty or null text becomes "" when keepEmpty, else null; other text is unchanged. */
	public static String normalize(String value, boolean keepEmpty) {
		return isEmpty(value) ? (keepEmpty ? "" : null) : value;
	}

	/** Compares ignoring case; two nulls are equal. */
	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** The text as an int (surrounding blanks ignored), or the default when it is not a number. */
	public static int parseInt(String text, int defaultValue) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	/** Whether the text starts with the prefix, optionally ignoring case; false for null text. */
	public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
		return text != null && text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
	}
}
