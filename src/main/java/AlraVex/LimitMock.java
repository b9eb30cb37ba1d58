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
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.setLimit(null);
		}
		return select;
	}
}
