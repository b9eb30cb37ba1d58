package AlraVex;

/**
 * The driver's checked exception: a message with an error code.
 */
public class ProviderException extends Exception {

	private final String code;

	public ProviderException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getErrorCode() {
		return code;
	}
}
