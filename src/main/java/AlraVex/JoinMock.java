package AlraVex;

/**
 * The mock for a join the driver computes itself: the server sends every row of the join's left
 * side; the right side is read as a part of its own.
 */
class JoinMock extends MockStatement {

	JoinMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		QueryNode statement = rewriter.getStatementNode();
		if (!(statement.getFrom() instanceof AliasContext) || !statement.getFrom().isJoin()) {
			return null;
		}
		SelectBuilder select = new SelectBuilder(statement.getScope());
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		items.add(new WildcardAllFilter());
		select.setSelectList(items);
		select.setFrom(((AliasContext) statement.getFrom()).getLeft());
		return select;
	}
}
