package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * The tokens of one SQL statement, read from a current position. The first token is the one at
 * that position; a dialect hook that gets the statement sees it from where its part begins.
 */
public class ParsedStatement {
	private static final String[] SYMBOLS = {"<=", ">=", "<>", "!=", "||", "(", ")", ",", ".", "*", "+", "-", "/", "%", "=", "<", ">", "{", "}", "[", "]", ";"};

	private final String sql;
	private List<Token> tokens;
	private ProviderException error;
	private int position;

	/**
	 * Reads the tokens of the text. An unclosed string, quoted name or comment, or a character that
	 * is not SQL, gives the driver's error, kept with a statement that has no tokens.
	 */
	public ParsedStatement(String sql) {
		this.sql = sql;
		try {
			this.tokens = tokenize(sql);
		} catch (ProviderException e) {
			this.error = e;
			this.tokens = new ArrayList<Token>();
			this.tokens.add(new Token(Token.END, "", null, 0, 0));
		}
	}

	public String getSql() {
		return sql;
	}

	/**
	 * The error of a text that could not be read into tokens; null otherwise.
	 */
	public ProviderException getError() {
		return error;
	}

	public Token getFirstToken() {
		return tokens.get(position);
	}

	/**
	 * The next count tokens from the current position; past the end of the statement the array is
	 * filled with null.
	 */
	public Token[] getTokens(int count) {
		Token[] out = new Token[count];
		for (int i = 0; i < count && position + i < tokens.size() && tokens.get(position + i).getKind() != Token.END; i++) {
			out[i] = tokens.get(position + i);
		}
		return out;
	}

	/**
	 * The token ahead of the current one by the offset; the end token past the end.
	 */
	public Token peek(int offset) {
		return tokens.get(Math.min(position + offset, tokens.size() - 1));
	}

	/**
	 * The current token; the position moves past it unless it is the end.
	 */
	public Token next() {
		Token token = tokens.get(position);
		if (token.getKind() != Token.END) {
			position++;
		}
		return token;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * The SQL text of the tokens from the first index up to, not including, the second.
	 */
	public String getText(int from, int to) {
		if (to <= from) {
			return "";
		}
		return sql.substring(tokens.get(from).getStart(), tokens.get(to - 1).getEnd());
	}

	/**
	 * True for CALL name(...) and the JDBC escape {call name(...)}.
	 */
	public boolean isCall() {
		Token first = tokens.get(0);
		return first.matches("CALL") || (first.matches("{") && tokens.get(Math.min(1, tokens.size() - 1)).matches("CALL"));
	}

	private static List<Token> tokenize(String sql) throws ProviderException {
		List<Token> out = new ArrayList<Token>();
		int n = sql == null ? 0 : sql.length();
		int i = 0;
		while (i < n) {
			char c = sql.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				while (i < n && sql.charAt(i) != '\n') {
					i++;
				}
			} else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
				int close = sql.indexOf("*/", i + 2);
				if (close < 0) {
					throw error("the comment that starts at position {0} is not closed.", start);
				}
				i = close + 2;
			} else if (c == '\'' || c == '"' || c == '`') {
				StringBuilder value = new StringBuilder();
				i++;
				while (true) {
					if (i >= n) {
						throw error(c == '\'' ? "the string that starts at position {0} is not closed." : "the quoted name that starts at position {0} is not closed.", start);
					}
					char d = sql.charAt(i++);
					if (d == c) {
						// A doubled quote stands for one quote character.
						if (i < n && sql.charAt(i) == c) {
							value.append(c);
							i++;
							continue;
						}
						break;
					}
					value.append(d);
				}
				out.add(new Token(c == '\'' ? Token.STRING : Token.QUOTED_NAME, sql.substring(start, i), value.toString(), start, i));
			} else if (Character.isDigit(c) || (c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1)))) {
				while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) {
					i++;
				}
				if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
					int e = i + 1;
					if (e < n && (sql.charAt(e) == '+' || sql.charAt(e) == '-')) {
						e++;
					}
					if (e < n && Character.isDigit(sql.charAt(e))) {
						i = e;
						while (i < n && Character.isDigit(sql.charAt(i))) {
							i++;
						}
					}
				}
				String text = sql.substring(start, i);
				out.add(new Token(Token.NUMBER, text, text, start, i));
			} else if (c == '?') {
				i++;
				out.add(new Token(Token.PARAMETER, "?", null, start, i));
			} else if ((c == '@' || c == ':') && i + 1 < n && isWordChar(sql.charAt(i + 1))) {
				i++;
				while (i < n && isWordChar(sql.charAt(i))) {
					i++;
				}
				out.add(new Token(Token.PARAMETER, sql.substring(start, i), sql.substring(start + 1, i), start, i));
			} else if (isWordChar(c)) {
				while (i < n && isWordChar(sql.charAt(i))) {
					i++;
				}
				String text = sql.substring(start, i);
				out.add(new Token(Token.WORD, text, text, start, i));
			} else {
				String symbol = null;
				for (String s : SYMBOLS) {
					if (sql.startsWith(s, i)) {
						symbol = s;
						break;
					}
				}
				if (symbol == null) {
					throw error("the character '{1}' at position {0} is not expected.", start, String.valueOf(c));
				}
				i += symbol.length();
				out.add(new Token(Token.SYMBOL, symbol, symbol, start, i));
			}
		}
		out.add(new Token(Token.END, "", null, n, n));
		return out;
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	private static ProviderException error(String pattern, Object... args) {
		return ErrorFactory.create(ErrorCategory.SQL, "Malformed SQL Statement: " + pattern, args);
	}
}
