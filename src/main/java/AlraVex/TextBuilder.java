package AlraVex;

// Builds a description text.
class TextBuilder {

	private final StringBuilder text = new StringBuilder();

	void append(String s) {
		text.append(s);
	}

	void append(int n) {
		text.append(n);
	}

	void appendNumber(int n) {
		text.append(Integer.toUnsignedString(n));
	}

	void clear() {
		text.setLength(0);
	}

	String getText() {
		return text.toString();
	}
}
