package AlraVex;

/**
 * The mock for a grouping the driver computes itself: the server sends the filtered rows
 * ungrouped, and HAVING, the sort, limit and offset move to the driver.
 */
class GroupingMock extends MockStatement {

	GroupingMock(PartialRewriter rewriter) {
		super(rewriter);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		SelectBuilder select = selectCopy(rewriter);
		if (select != null) {
			ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
			items.add(new WildcardAllFilter());
			select.setSelectList(items);
			select.getGroupBy().clear();
			select.setHaving(null);
			select.setOrderBy(null);
			select.setLimit(null);
			select.setOffset(null);
		}
		return select;
	}
}
