package AlraVex;

import java.util.List;

/**
 * The mock for select-list items that the driver computes itself: the server is asked for the
 * parts of those items that can be computed alone.
 */
class SelectResolver extends MockStatement {
	private final PartialRewriter rewriter;
	private final String name;

	SelectResolver(PartialRewriter rewriter) {
		this(rewriter, null);
	}

	/**
	 * @param name the name the server's select is known by, or null
	 */
	SelectResolver(PartialRewriter rewriter, String name) {
		super(rewriter);
		this.rewriter = rewriter;
		this.name = name;
	}

	/**
	 * The items registered as select-list items (every item when none are), and the parts of them
	 * that the server computes.
	 */
	ResolvedSelect resolve(ConnectionState connState) throws Exception {
		List clause = rewriter.getClause(ClauseType.SelectListItem);
		ExpressionList<ExpressionItem> selectList = new ExpressionList<ExpressionItem>();
		ExpressionList<ExpressionItem> referenced = new ExpressionList<ExpressionItem>();
		for (ExpressionItem item : rewriter.getStatementNode().getColumns()) {
			if (clause == null || clause.contains(item)) {
				selectList.add(item);
				collectNonNestedExpressions(item instanceof DerivedColumn ? item.getValue() : item, null, referenced, rewriter, false);
			}
		}
		return new ResolvedSelect(selectList, referenced);
	}

	@Override
	protected AbstractQueryState buildStatement(PartialRewriter rewriter, ConnectionState connState) throws Exception {
		ResolvedSelect resolved = resolve(connState);
		if (!(rewriter.getStatementNode() instanceof SelectBuilder) || resolved.getReferenced().isEmpty()) {
			return null;
		}
		SelectBuilder select = (SelectBuilder) rewriter.getStatementNode().clone();
		select.setSelectList(resolved.getReferenced());
		if (name != null) {
			select.setAlias(AliasContext.builder(name).alias(name).build());
		}
		return select;
	}
}
