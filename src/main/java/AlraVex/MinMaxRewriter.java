package AlraVex;

import java.util.ArrayList;
import java.util.List;

class MinMaxRewriter extends OptimizerRule {

	private static String MIN_NAME = "MIN";
	private static String MAX_NAME = "MAX";

	public MinMaxRewriter(ConnectionState request, RuleOptions options) {
		super(request, options);
	}

	/**
	 * True for a single-argument MIN or MAX over a plain column reference. Non-ignored calls are
	 * also recorded in candidates as a side effect.
	 */
	private boolean isMinMaxCandidate(DataPage e) throws Exception {
		ColumnDescriptor function = getFunctionInfo(e);
		if (function == null)
			return false;

		if (!SettingsUtils.equalsIgnoreCase(function.getName(), MIN_NAME) && !SettingsUtils.equalsIgnoreCase(function.getName(), MAX_NAME))
			return false;

        ResultList args = ((FunctionCall) e).getArguments();
		if (args == null || args.size() != 1 || !(args.get(0) instanceof BaseFilter))
			return false;

		if (!isIgnored(function)) {
			candidates.add((FunctionCall) e);
		}

		return true;
	}

	// Turns SELECT MIN(col) / MAX(col) into a single-row query ordered by col,
	// wrapped in an outer query that applies the aggregate again.
	@Override
	protected AbstractQueryState rewrite(ConnectionState request) throws Exception {
		AbstractQueryState query = request.getStatementRequest().getStatement().getQuery();
		if (!(query instanceof SelectBuilder)) {
			return null;
		}
		// Grouping, existing ordering or a WHERE clause would change which row is first, so such
		// queries are left untouched.
		if (query.getGroupBy() != null && query.getGroupBy().size() > 0)
			return null;

		if (query.getOrderBy() != null && query.getOrderBy().size() > 0)
			return null;

		SelectBuilder select = (SelectBuilder) query;
		if (select.getWhere() != null)
			return null;

		ResultList sources = select.getSources();
		if (sources == null || sources.size() != 1)
			return null;

        // Only a plain table source is rewritten; joins, subqueries, derived tables and table
        // functions are left alone.
        MatcherContext aliasContext = query.getFrom();
		if (aliasContext.isJoin() || aliasContext.isSubquery() || aliasContext.isDerived() || aliasContext.isFunction())
			return null;

		// Every select item must be a MIN/MAX candidate, otherwise no rewrite happens.
		for (ExpressionItem e : query.getColumns()) {
			if (!isMinMaxCandidate(e))
				return null;
		}

		// All candidates must aggregate the same column with the same function.
		BaseFilter column = null;
		FunctionCall aggregate = null;
        ResultList newColumns = null;
        for (FunctionCall e : candidates) {
            ResultList e_args = e.getArguments();
            if (e_args == null || e_args.size() > 1)
				return null;

			DataPage e_arg = (DataPage) e_args.get(0);
			if (!(e_arg instanceof BaseFilter))
				return null;

			BaseFilter e_column = (BaseFilter) e_arg;
			if (column == null) {
				column = e_column;
				aggregate = e;
			} else if (!SettingsUtils.equalsIgnoreCase(column.getColumnName(), e_column.getColumnName()) || !SettingsUtils.equalsIgnoreCase(aggregate.getName(), e.getName())) {
				return null;
			}

			// Each inner column keeps the aggregate's alias (the column's name when it has none) so
			// the outer aggregate can refer to it by name.
			BaseFilter col = new BaseFilter((MatcherContext) aliasContext.clone(), e_column.getColumnName(), e.getAlias() != null ? e.getAlias() : e_column.getColumnName());
			if (newColumns == null)
				newColumns = new ResultList();
			newColumns.add(col);
		}

		// Null when every candidate was ignored, leaving nothing to rewrite.
		if (column == null)
			return null;

		// Direction follows the first aggregate; the loop above already ensured all share its
		// name.
		boolean isMin = SettingsUtils.equalsIgnoreCase(aggregate.getName(), MIN_NAME);

		SelectBuilder newSelect = (SelectBuilder) query.clone();
		newSelect.setColumns(newColumns);

		BaseFilter sortColumn = new BaseFilter(
			(MatcherContext) aliasContext.clone(), column.getColumnName());
		// MIN sorts ascending and MAX descending so LIMIT 1 keeps the extreme row.
		RowData orderBy = new RowData(
			sortColumn, (isMin ? SortDirection.Asc : SortDirection.Desc), true, false);

        ResultList orderList = new ResultList();
        orderList.add(orderBy);

		newSelect.setOrderBy(orderList);
		newSelect.setLimit(new ConstantNode(DataType.NUMBER, "1"));

		ResultList newAggregates = new ResultList();

        // The outer query re-applies MIN/MAX over the single inner row so the result keeps
        // aggregate semantics, under the inner column's alias.
        for (ExpressionItem c : (ResultList<ExpressionItem>) newColumns) {
            BaseFilter aggregatedColumn = new BaseFilter(c.getAlias());

            ResultList aggregate_args = new ResultList();
            aggregate_args.add(aggregatedColumn);

            FunctionCall aggregatedCall = new FunctionCall(
                    (isMin ? MIN_NAME : MAX_NAME), aggregate_args);
            aggregatedCall.setAlias(c.getAlias());

            newAggregates.add(aggregatedCall);
        }

		// The inner query is exposed under the original table alias.
		MatcherContext newMatcherContext = MatcherContext
				.builder(newSelect)
				.alias(aliasContext.getAlias())
				.build();

		SelectBuilder selectAfterRewrite = new SelectBuilder(query.getScope());
		selectAfterRewrite.setFrom(newMatcherContext);
		selectAfterRewrite.setColumns(newAggregates);

		return selectAfterRewrite;
	}

	@Override
	protected RowFetcher planQuery(PlanContext earlyContext, ConnectionState
                                   request, boolean hasPreviousStage) throws Exception {
        StatementRequest statement = request.getStatementRequest();
        RewriteResult plan = earlyContext.analyze(request);
		// A partial rewrite is kept only if it completes; with no rewrite possible this rule does
		// not plan the query.
		switch (plan.getKind()) {
		case Partial: {
            PlanBuilder planBuilder = PlanUtil.createPlan(request);
            PartialRewriter partialRewriter = new PartialRewriter(
                    statement.getStatement(), earlyContext.getSchemaProvider(), earlyContext.getOptions(), planBuilder);
            partialRewriter.rewrite(plan, false);

            planBuilder.applyRewrites(plan, partialRewriter.getRewrites());

            if (!partialRewriter.isComplete(false)) {
				return null;
			}
			break;
		}
		case None:
			return null;
		default:
			break;
		}
		return super.planQuery(earlyContext, request, hasPreviousStage);
	}

    // MIN/MAX calls collected by isMinMaxCandidate that take part in the rewrite.
    private List<FunctionCall> candidates = new ArrayList<FunctionCall>();
}
