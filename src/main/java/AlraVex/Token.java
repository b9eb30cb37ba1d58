package AlraVex;

/**
 * A token of SQL text: a word, a quoted name, a string, a number, a parameter or a symbol, with
 * its place in the text.
 */
public class Token {
	public static final int WORD = 1;
	public static final int QUOTED_NAME = 2;
	public static final int STRING = 3;
	public static final int NUMBER = 4;
	public static final int PARAMETER = 5;
	public static final int SYMBOL = 6;
	public static final int END = 7;

	private final int kind;
	private final String text;
	private final String value;
	private final int start;
	private final int end;

	/**
	 * @param text the token as written
	 * @param value the token's value: a name or string without its quotes
	 */
	public Token(int kind, String text, String value, int start, int end) {
		this.kind = kind;
		this.text = text;
		this.value = value;
		this.start = start;
		this.end = end;
	}

	public int getKind() {
		return kind;
	}

	public String getText() {
		return text;
	}

	public String getValue() {
		return value;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	/**
	 * True for a word equal to the given one ignoring case, or for the given symbol; a quoted name
	 * or a string never matches.
	 */
	public boolean matches(String word) {
		return (kind == WORD && text.equalsIgnoreCase(word)) || (kind == SYMBOL && text.equals(word));
	}

	@Override
	public String toString() {
		return kind == END ? "end of statement" : text;
	}
}
