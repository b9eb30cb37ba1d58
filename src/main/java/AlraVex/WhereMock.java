package AlraVex;

/**
 * The mock for a WHERE clause the driver applies itself: the server sends the rows unfiltered, so
 * the limit and offset move to the driver too.
 */
class WhereMock extends MockStatement {

	WhereMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.setWhere(null);
			select.setLimit(null);
			select.setOffset(null);
		}
		return select;
	}
}
