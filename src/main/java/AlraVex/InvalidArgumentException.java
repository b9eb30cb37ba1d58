package AlraVex;

// A driver error for an invalid argument.
public class InvalidArgumentException extends ProviderException {

	public InvalidArgumentException(String code, String message) {
		super(code, message);
	}
}
