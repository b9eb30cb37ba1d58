package AlraVex;

/**
 * The mock for a UNION the driver computes itself: the server runs the first SELECT alone; the
 * sort, limit and offset of the whole union move to the driver.
 */
class UnionMock extends MockStatement {

	UnionMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			select.getUnions().clear();
			select.setOrderBy(null);
			select.setLimit(null);
			select.setOffset(null);
		}
		return select;
	}
}
