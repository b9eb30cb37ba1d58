package AlraVex;

/**
 * The mock for a HAVING clause the driver applies itself: the server groups, and the limit and
 * offset move to the driver.
 */
class HavingMock extends MockStatement {

	HavingMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		if (!(rewriter.getStatementNode() instanceof SelectBuilder)) {
			return null;
		}
		SelectBuilder select = (SelectBuilder) rewriter.getStatementNode().clone();
		select.setHaving(null);
		select.setLimit(null);
		select.setOffset(null);
		return select;
	}
}
