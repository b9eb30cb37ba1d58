package AlraVex;

/**
 * Codes to attach to an aborted error; -1 leaves a code unchanged.
 */
public class ErrorContext {

	private final int primaryCode;
	private final int secondaryCode;

	public ErrorContext(int primaryCode, int secondaryCode) {
		this.primaryCode = primaryCode;
		this.secondaryCode = secondaryCode;
	}

	public int getPrimaryCode() {
		return primaryCode;
	}

	public int getSecondaryCode() {
		return secondaryCode;
	}

	public void applyTo(AbortedException e) {
		if (secondaryCode != -1) {
			e.setSecondaryCode(secondaryCode);
		}
	}
}
