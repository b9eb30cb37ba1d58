package AlraVex;

/**
 * SQL text passed on as it is.
 */
public class QueryText {
	private final String text;

	public QueryText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return text;
	}
}
