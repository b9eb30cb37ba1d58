package AlraVex;

/**
 * The mock for select-list items without a table that the driver computes itself: the server is
 * asked for the parts of them that can be computed alone.
 */
class NoTableSelectListItemMock extends MockStatement {

	NoTableSelectListItemMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		QueryNode statement = rewriter.getStatementNode();
		ExpressionList<ExpressionItem> referenced = new ExpressionList<ExpressionItem>();
		for (ExpressionItem item : statement.getColumns()) {
			collectNonNestedExpressions(item instanceof DerivedColumn ? item.getValue() : item, null, referenced, rewriter, false);
		}
		if (referenced.isEmpty()) {
			return null;
		}
		SelectBuilder select = new SelectBuilder(statement.getScope());
		select.setSelectList(referenced);
		return select;
	}
}
