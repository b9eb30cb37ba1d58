package AlraVex;

/**
 * A statement as the connection receives it: the SQL text, its tokens and the parsed statement.
 * A text that does not parse gives a statement that carries the error.
 */
public class StatementRequest {
	private final String sql;
	private final ParsedStatement parsedStatement;
	private ParsedStatement2 statement;

	public StatementRequest(String sql) {
		this(sql, new SqlParser());
	}

	/**
	 * @param parser the parser, or dialect, that reads the text
	 */
	public StatementRequest(String sql, SqlParser parser) {
		this.sql = sql;
		this.parsedStatement = new ParsedStatement(sql);
		this.statement = parser.parse(parsedStatement);
	}

	public String getSql() {
		return sql;
	}

	/**
	 * The statement's tokens.
	 */
	public ParsedStatement getParsedStatement() {
		return parsedStatement;
	}

	public ParsedStatement2 getStatement() {
		return statement;
	}

	public void setStatement(ParsedStatement2 statement) {
		this.statement = statement;
	}
}
