package AlraVex;

import java.util.Hashtable;

/**
 * What a driver error says: message, primary and secondary codes, category and named attributes
 * (such as "exception.code" and "exception.sqlstate").
 */
public class ErrorInfo {

	private final Hashtable<String, String> attributes = new Hashtable<>();
	private String message;
	private int errorCode;
	private int secondaryErrorCode;
	private ErrorCategory category;

	public ErrorInfo(String message) {
		this(0, message);
	}

	public ErrorInfo(int errorCode, String message) {
		this.message = message;
		this.errorCode = errorCode;
		if (errorCode != 0) {
			attributes.put("exception.code", String.valueOf(errorCode));
		}
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public String getMessage() {
		return message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getSecondaryErrorCode() {
		return secondaryErrorCode;
	}

	public ErrorCategory getCategory() {
		return category;
	}

	/** The message, led by the error code when asked for and known. */
	public String getDetails(boolean withCode) {
		return withCode && errorCode != 0 ? "[" + errorCode + "] " + message : message;
	}

	/** Merges the other info into this one: its message, codes, category and attributes win where set. */
	void merge(ErrorInfo other) {
		if (!SettingsUtils.isEmpty(other.message)) {
			message = other.message;
		}
		if (other.errorCode != 0) {
			errorCode = other.errorCode;
		}
		if (other.secondaryErrorCode != 0) {
			secondaryErrorCode = other.secondaryErrorCode;
		}
		if (other.category != null) {
			category = other.category;
		}
		attributes.putAll(other.attributes);
	}

	/** A builder that starts from the throwable's message and, for a driver error, its code. */
	public static Builder builderFor(Throwable t) {
		Builder builder = new Builder().setMessage(SettingsUtils.getMessage(t));
		if (t instanceof ConfigException) {
			builder.info.merge(((ConfigException) t).getInfo());
		} else if (t instanceof ProviderException && !SettingsUtils.isEmpty(((ProviderException) t).getErrorCode())) {
			builder.info.setAttribute("exception.code", ((ProviderException) t).getErrorCode());
		}
		return builder;
	}

	public static class Builder {
		private final ErrorInfo info = new ErrorInfo(null);

		public Builder setMessage(String message) {
			info.message = message;
			return this;
		}

		public Builder withCategory(ErrorCategory category) {
			info.category = category;
			return this;
		}

		public Builder withErrorCode(int code) {
			info.errorCode = code;
			info.setAttribute("exception.code", String.valueOf(code));
			return this;
		}

		public ErrorInfo build() {
			return info;
		}

		public ErrorInfo create() {
			return build();
		}
	}
}
