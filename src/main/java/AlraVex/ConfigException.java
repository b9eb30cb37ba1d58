package AlraVex;

/**
 * The driver's error built from an ErrorInfo: its message and codes come from the info, and its
 * kind tells how it is classified (aborted, unavailable, cancelled...).
 */
public class ConfigException extends ProviderException {

	private final ErrorInfo info;
	private ErrorKind kind;

	public ConfigException(ErrorInfo info) {
		super(null, null);
		this.info = info;
	}

	public static ConfigException create(String message) {
		return new ConfigException(new ErrorInfo(message));
	}

	/** A required setting or value is missing. */
	public static ConfigException createMissing(String message) {
		return create(message).setKind(new ErrorKind.InvalidArgument());
	}

	public static ConfigException createFormatted(String pattern, Object[] args) {
		return create(SettingsUtils.format(pattern, args));
	}

	public static ConfigException fromThrowable(Throwable t, ErrorInfo info) {
		ConfigException e = new ConfigException(info);
		e.initCause(t);
		return e;
	}

	public static ConfigException fromThrowable(Throwable t, ErrorInfo.Builder builder) {
		return fromThrowable(t, builder.build());
	}

	/** Merges the info into the exception; what the info sets wins. */
	public static ConfigException withInfo(ConfigException e, ErrorInfo info) {
		e.info.merge(info);
		return e;
	}

	ErrorInfo getInfo() {
		return info;
	}

	public String getAttribute(String name) {
		return info.getAttribute(name);
	}

	@Override
	public String getErrorCode() {
		return info.getAttribute("exception.code");
	}

	@Override
	public String getMessage() {
		return info.getMessage();
	}

	public ErrorKind getKind() {
		return kind;
	}

	public ConfigException setKind(ErrorKind kind) {
		this.kind = kind;
		return this;
	}

	public boolean isRetryable() {
		return kind != null && kind.isRetryable();
	}

	/** Whether a kind has been set on the error. */
	public boolean isFlagged() {
		return kind != null;
	}
}
