package AlraVex;

/**
 * A line of the engine's trace.
 */
public class TraceMessage {
	private final String text;

	private TraceMessage(String text) {
		this.text = text;
	}

	public static TraceMessage of(String text) {
		return new TraceMessage(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
