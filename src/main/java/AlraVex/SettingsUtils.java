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

	/** Fills {0}, {1}... with the arguments in one pass; everything else, quotes and the arguments' own text included, stays as written. */
	public static String format(String pattern, Object... args) {
		if (pattern == null || args == null) {
			return pattern;
		}
		return java.util.regex.Pattern.compile("\\{(\\d{1,9})\\}").matcher(pattern).replaceAll(m -> java.util.regex.Matcher.quoteReplacement(
				Integer.parseInt(m.group(1)) < args.length ? String.valueOf(args[Integer.parseInt(m.group(1))]) : m.group()));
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

	/** Whether s is null, empty or only white space. */
	public static boolean isNullOrBlank(String s) {
		return s == null || s.trim().isEmpty();
	}


	/** "true"/"false" in any case; a blank value gives the default, anything else false. */
	public static boolean toBoolean(String value, boolean defaultValue) {
		return isNullOrBlank(value) ? defaultValue : "true".equalsIgnoreCase(value.trim());
	}

	/** Like System.getProperty(key, defaultValue). */
	public static String getSystemProperty(String key, String defaultValue) {
		return System.getProperty(key, defaultValue);
	}

	/** Whether value equals one of the items. */
	public static boolean containsAny(String[] items, String value, boolean ignoreCase) {
		for (String item : items) {
			if (ignoreCase ? equalsIgnoreCase(item, value) : java.util.Objects.equals(item, value)) {
				return true;
			}
		}
		return false;
	}

	/** Whether text contains part; false for a null text or part. */
	public static boolean contains(String text, String part, boolean ignoreCase) {
		if (text == null || part == null) {
			return false;
		}
		return ignoreCase ? text.toLowerCase(java.util.Locale.ROOT).contains(part.toLowerCase(java.util.Locale.ROOT)) : text.contains(part);
	}

	/** The UTF-8 text of a base64 value. */
	public static String decodeBase64(String value) {
		return new String(java.util.Base64.getMimeDecoder().decode(value), java.nio.charset.StandardCharsets.UTF_8);
	}

	/** Splits text at each occurrence of the literal separator; null for a null text. */
	public static String[] split(String text, String separator) {
		return text == null ? null : text.split(java.util.regex.Pattern.quote(separator), -1);
	}

	/** RFC 3986 percent-encoding of UTF-8 (unreserved characters kept); '/' too when encodeSlash. Null gives "". */
	public static String encode(String value, boolean encodeSlash) {
		StringBuilder sb = new StringBuilder();
		for (byte b : (value == null ? "" : value).getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
			char c = (char) (b & 0xFF);
			if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '_' || c == '.' || c == '~' || (c == '/' && !encodeSlash)) {
				sb.append(c);
			} else {
				sb.append('%').append(String.format("%02X", b & 0xFF));
			}
		}
		return sb.toString();
	}

	/** The os.name system property. */
	public static String getOsName() {
		return System.getProperty("os.name", "");
	}

	/** Whether osName belongs to the family: Windows, Mac, or Unix (Linux and other Unixes, not Mac). */
	public static boolean isOs(String family, String osName) {
		String os = osName == null ? "" : osName.toLowerCase(java.util.Locale.ROOT);
		boolean mac = os.contains("mac") || os.contains("darwin");
		switch (family.toLowerCase(java.util.Locale.ROOT)) {
		case "windows":
			return os.startsWith("windows");
		case "mac":
			return mac;
		case "unix":
			return !mac && (os.contains("nix") || os.contains("nux") || os.contains("aix") || os.contains("sunos") || os.contains("bsd") || os.contains("hp-ux"));
		default:
			return os.startsWith(family.toLowerCase(java.util.Locale.ROOT));
		}
	}

	/** Copies every property of from into to (emptying to first when clearTarget). */
	public static void copyProperties(ConnectionProperties from, ConnectionProperties to, boolean clearTarget) {
		if (clearTarget) {
			to.settings.clear();
		}
		to.settings.putAll(from.settings);
	}

	/** Registers an HTTP error filter in the properties: one "statuses|headers|paths|values|mode" line of ErrorFilters. */
	public static void addErrorFilter(ConnectionProperties target, String[] statuses, String[] headers, String[] paths, String[] values, String mode) {
		String filter = String.join(",", statuses) + "|" + String.join(",", headers) + "|" + String.join(",", paths) + "|" + String.join(",", values) + "|" + mode;
		String existing = target.getProperty("ErrorFilters");
		target.setProperty("ErrorFilters", isEmpty(existing) ? filter : existing + "\n" + filter);
	}

	/** The integer in s, spaces around it allowed; 0 when s is null or not an integer. */
	public static int toInt(String s) {
		return parseInt(s, 0);
	}

	/** Refuses an item the rewriter cannot use in the clause: an unknown function, or an aggregate outside the select list. */
	public static void validate(ExpressionItem item, PartialRewriter rewriter, ClauseType clause) throws Exception {
		if (item instanceof FunctionCall) {
			ColumnDescriptor function = MockStatement.resolveFunction((FunctionCall) item, rewriter);
			if (function == null) {
				throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", item.getName());
			}
			if (function.isAggregate() && clause != ClauseType.SelectListItem) {
				throw ErrorFactory.create(ErrorCategory.SQL, "The aggregate function '{0}' is not allowed in the {1} clause.", item.getName(), clause);
			}
		}
	}

	/** The first of the two that is not null or empty; else the second. */
	public static String firstNonEmpty(String first, String second) {
		return isEmpty(first) ? second : first;
	}

	/** The text for a single-quoted SQL string: backslashes and quotes escaped with a backslash; without inner, the quotes put around it too. */
	public static String quote(String text, boolean inner) {
		String escaped = text.replace("\\", "\\\\").replace("'", "\\'");
		return inner ? escaped : "'" + escaped + "'";
	}

	/** The UTF-8 bytes of the text. */
	public static byte[] toBytes(String text) {
		return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** The base64 text of length bytes of data from offset. */
	public static String encodeBase64(byte[] data, int offset, int length) {
		return java.util.Base64.getEncoder().encodeToString(java.util.Arrays.copyOfRange(data, offset, offset + length));
	}

	/** Compares case-sensitively; two nulls are equal. */
	public static boolean isEqual(String a, String b) {
		return java.util.Objects.equals(a, b);
	}

	/** The short in s, spaces around it allowed; the default when s is null or not a short. */
	public static short toShort(String s, short defaultValue) {
		try {
			return Short.parseShort(s.trim());
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}
}
