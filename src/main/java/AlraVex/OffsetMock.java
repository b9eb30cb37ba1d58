package AlraVex;

/**
 * The mock for an OFFSET the driver applies itself: the server sends the rows from the first, so
 * the limit moves to the driver too.
 */
class OffsetMock extends MockStatement {

	OffsetMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.setOffset(null);
			select.setLimit(null);
		}
		return select;
	}
}
