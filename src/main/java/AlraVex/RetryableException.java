package AlraVex;

// A driver error for a failure that may succeed when tried again.
public class RetryableException extends ProviderException {

	public RetryableException(String code, String message) {
		super(code, message);
	}
}
