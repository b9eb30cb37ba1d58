package AlraVex;

// A driver error for an unavailable service.
public class UnavailableException extends ProviderException {

	public UnavailableException(String code, String message) {
		super(code, message);
	}
}
