package AlraVex;

/**
 * A statement that is sent as written, such as the inner SQL of NativeQuery('...').
 */
public class UnparsedQuery extends StatementNode {
	private final QueryText text;

	public UnparsedQuery(QueryText text, ConnectionContext scope) {
		super(scope);
		this.text = text;
	}

	public QueryText getText() {
		return text;
	}

	@Override
	public StatementType getStatementType() {
		return StatementType.UNPARSED;
	}
}
