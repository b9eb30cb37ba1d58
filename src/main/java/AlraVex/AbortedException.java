package AlraVex;

/**
 * A driver error for an aborted operation, with the codes that tell why.
 */
public class AbortedException extends ProviderException {

	private final int primaryCode;
	private int secondaryCode;

	public AbortedException(String code, String message, int primaryCode, int secondaryCode) {
		super(code, message);
		this.primaryCode = primaryCode;
		this.secondaryCode = secondaryCode;
	}

	public int getPrimaryCode() {
		return primaryCode;
	}

	public int getSecondaryCode() {
		return secondaryCode;
	}

	public void setSecondaryCode(int secondaryCode) {
		this.secondaryCode = secondaryCode;
	}
}
