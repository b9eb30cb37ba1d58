package AlraVex;

/**
 * The driver's unchecked exception, used by the binary and crypto code: a message with a number.
 */
public class DriverException extends RuntimeException {

	private final int code;

	public DriverException(int code, String message) {
		super(message);
		this.code = code;
	}

	public DriverException(String message) {
		this(0, message);
	}

	public DriverException(Throwable cause, int code, String message) {
		super(message, cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
