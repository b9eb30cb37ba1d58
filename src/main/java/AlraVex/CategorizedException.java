package AlraVex;

// A driver error for an error of a known category.
public class CategorizedException extends ProviderException {

	public CategorizedException(String code, String message) {
		super(code, message);
	}
}
