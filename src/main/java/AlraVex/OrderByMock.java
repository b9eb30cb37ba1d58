package AlraVex;

/**
 * The mock for an ORDER BY the driver applies itself: the server sends the rows unsorted, so the
 * limit and offset move to the driver too.
 */
class OrderByMock extends MockStatement {

	OrderByMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.setOrderBy(null);
			select.setLimit(null);
			select.setOffset(null);
		}
		return select;
	}
}
