package AlraVex;

/**
 * The mock for a query over a subquery that the driver computes itself: the server runs the
 * subquery.
 */
class SubSelectMock extends MockStatement {

	SubSelectMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		MatcherContext from = rewriter.getStatementNode().getFrom();
		if (from == null || !from.isSubquery()) {
			return null;
		}
		return (AbstractQueryState) ((AliasContext) from).getQuery();
	}
}
