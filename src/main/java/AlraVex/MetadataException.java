package AlraVex;

// A driver error while reading metadata.
public class MetadataException extends ProviderException {

	public MetadataException(String code, String message) {
		super(code, message);
	}
}
