package AlraVex;

/**
 * Formats log lines: the bundle translates the template for the default filter, then {0}, {1}...
 * are filled with the arguments.
 */
public class LoggingSupport {

	public static final String DEFAULT_FILTER = "default";

	public static String format(MessageBundle bundle, String message, Object... args) {
		return SettingsUtils.format(bundle.translate(DEFAULT_FILTER, message), args);
	}
}
