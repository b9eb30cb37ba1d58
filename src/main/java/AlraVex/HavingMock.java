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
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.setHaving(null);
			select.setLimit(null);
			select.setOffset(null);
		}
		return select;
	}
}
