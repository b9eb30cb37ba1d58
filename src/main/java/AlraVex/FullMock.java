package AlraVex;

/**
 * The mock for a query the driver computes whole: the server sends every row of its sources.
 */
class FullMock extends MockStatement {

	FullMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		QueryNode statement = rewriter.getStatementNode();
		if (statement.getFrom() == null) {
			return null;
		}
		SelectBuilder select = new SelectBuilder(statement.getScope());
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		items.add(new WildcardAllFilter());
		select.setSelectList(items);
		select.setFrom(statement.getFrom());
		return select;
	}
}
