package AlraVex;

/**
 * The mock for a LIMIT the driver applies itself; the server still skips the offset.
 */
class LimitMock extends MockStatement {

	LimitMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		if (!(rewriter.getStatementNode() instanceof SelectBuilder)) {
			return null;
		}
		SelectBuilder select = (SelectBuilder) rewriter.getStatementNode().clone();
		select.setLimit(null);
		return select;
	}
}
