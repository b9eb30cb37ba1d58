package AlraVex;

/**
 * A driver error of the SQL dialect and type layer, with a numeric code and a message pattern
 * filled with plain {0}, {1} replacement.
 */
public class DialectException extends ConfigException {

	/** Marks an error that is to be passed on unchanged rather than wrapped again. */
	public static class Marker extends ErrorKind {
	}

	public DialectException(ErrorInfo info) {
		super(info);
	}

	public static DialectException create(int code, String pattern, Object... args) {
		return new DialectException(new ErrorInfo(code, SettingsUtils.format(pattern, args)));
	}

	public static DialectException create(int code, ErrorCategory category, String pattern, Object[] args) {
		DialectException e = create(code, pattern, args);
		e.getInfo().merge(new ErrorInfo.Builder().withCategory(category).build());
		return e;
	}

	public static DialectException createCategorized(int code, ErrorCategory category, String pattern, Object[] args) {
		return (DialectException) create(code, category, pattern, args).setKind(new ErrorKind.Categorized());
	}

	public static DialectException create(Throwable cause, int code, String pattern, Object[] args) {
		DialectException e = create(code, pattern, args);
		e.initCause(cause);
		return e;
	}
}
