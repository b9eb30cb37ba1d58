package AlraVex;

/**
 * Creates the driver's errors from a message pattern filled with plain {0}, {1} replacement.
 */
public class ErrorFactory {

	public static ConfigException create(ErrorCategory category, String pattern, Object... args) {
		return new ConfigException(new ErrorInfo.Builder().setMessage(SettingsUtils.format(pattern, args))
				.withCategory(category).build());
	}

	/** An error of the named SQL function; the message leads with the function's name. */
	public static ConfigException create(String function, String pattern, Object[] args) {
		return create(ErrorCategory.SQL, function + ": " + pattern, args);
	}
}
