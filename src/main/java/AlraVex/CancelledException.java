package AlraVex;

// A driver error for a cancelled operation.
public class CancelledException extends ProviderException {

	public CancelledException(String code, String message) {
		super(code, message);
	}
}
