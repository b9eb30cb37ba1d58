package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON document and lists the elements of the array (or object) at a path: each
 * element's kind and text. Lenient reading also takes single-quoted strings and bare words as
 * strings.
 */
public class JsonArrayReader {
	/** The kinds of element. The containers come first, so a kind below STRING is a nested value. */
	public static final int OBJECT = 0;
	public static final int ARRAY = 1;
	public static final int STRING = 2;
	public static final int NUMBER = 3;
	public static final int BOOLEAN = 4;
	public static final int NULL = 5;

	private boolean lenient;
	private String input;
	private int position;
	private Node root;
	private Node current;

	public void setLenient(boolean lenient) {
		this.lenient = lenient;
	}

	public void setInput(String input) {
		this.input = input;
	}

	/**
	 * Reads the whole input; the path starts at its root.
	 */
	public void parse() throws ProviderException {
		position = 0;
		root = value();
		skipBlanks();
		if (position < input.length()) {
			throw error();
		}
		current = root;
	}

	/**
	 * Selects the value at the path: / is the root, /2 its third element, /a/0 the first element
	 * of its member a.
	 */
	public void setPath(String path) throws ProviderException {
		Node node = root;
		for (String step : path.split("/")) {
			if (step.isEmpty()) {
				continue;
			}
			int index = node.kind == ARRAY ? SettingsUtils.parseInt(step, -1) : node.keys.indexOf(step);
			if (index < 0 || index >= node.children.size()) {
				throw ErrorFactory.create(ErrorCategory.SQL, "The JSON path {0} does not exist.", path);
			}
			node = node.children.get(index);
		}
		current = node;
	}

	/**
	 * The number of elements of the selected array or object.
	 */
	public int size() {
		return current.children.size();
	}

	/**
	 * The kind of element i: OBJECT or ARRAY (below 2) for a nested value, else STRING, NUMBER,
	 * BOOLEAN or NULL.
	 */
	public int depthAt(int i) {
		return current.children.get(i).kind;
	}

	/**
	 * The text of element i: a string without its quotes, a number, true, false or null as
	 * written; a nested value as its JSON text.
	 */
	public String elementAt(int i) {
		return current.children.get(i).text;
	}

	private Node value() throws ProviderException {
		skipBlanks();
		if (position >= input.length()) {
			throw error();
		}
		int start = position;
		char c = input.charAt(position);
		if (c == '[' || c == '{') {
			Node node = new Node(c == '[' ? ARRAY : OBJECT, null);
			char close = c == '[' ? ']' : '}';
			position++;
			skipBlanks();
			if (position < input.length() && input.charAt(position) == close) {
				position++;
			} else {
				do {
					if (node.kind == OBJECT) {
						Node key = value();
						skipBlanks();
						expect(':');
						node.keys.add(key.text);
					}
					node.children.add(value());
					skipBlanks();
				} while (accept(','));
				expect(close);
			}
			node.text = input.substring(start, position);
			return node;
		} else if (c == '"' || (lenient && c == '\'')) {
			return new Node(STRING, string(c));
		}
		while (position < input.length() && (Character.isLetterOrDigit(input.charAt(position)) || "+-._$".indexOf(input.charAt(position)) >= 0)) {
			position++;
		}
		String word = input.substring(start, position);
		if (word.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) {
			return new Node(NUMBER, word);
		} else if (word.equals("true") || word.equals("false")) {
			return new Node(BOOLEAN, word);
		} else if (word.equals("null")) {
			return new Node(NULL, word);
		} else if (lenient && !word.isEmpty()) {
			return new Node(STRING, word);
		}
		throw error();
	}

	private String string(char quote) throws ProviderException {
		StringBuilder text = new StringBuilder();
		position++;
		while (position < input.length()) {
			char c = input.charAt(position++);
			if (c == quote) {
				return text.toString();
			} else if (c == '\\' && position < input.length()) {
				char e = input.charAt(position++);
				int simple = "\"\\/'bfnrt".indexOf(e);
				if (simple >= 0) {
					text.append("\"\\/'\b\f\n\r\t".charAt(simple));
				} else if (e == 'u' && position + 4 <= input.length()) {
					text.append((char) Integer.parseInt(input.substring(position, position + 4), 16));
					position += 4;
				} else {
					throw error();
				}
			} else {
				text.append(c);
			}
		}
		throw error();
	}

	private void skipBlanks() {
		while (position < input.length() && Character.isWhitespace(input.charAt(position))) {
			position++;
		}
	}

	private boolean accept(char c) {
		if (position < input.length() && input.charAt(position) == c) {
			position++;
			return true;
		}
		return false;
	}

	private void expect(char c) throws ProviderException {
		if (!accept(c)) {
			throw error();
		}
	}

	private ProviderException error() {
		return ErrorFactory.create(ErrorCategory.SQL, "Invalid JSON at position {0}.", position);
	}

	private static class Node {
		final int kind;
		String text;
		final List<Node> children = new ArrayList<Node>();
		final List<String> keys = new ArrayList<String>();

		Node(int kind, String text) {
			this.kind = kind;
			this.text = text;
		}
	}
}
