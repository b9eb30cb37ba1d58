package AlraVex;

/**
 * A rule of the optimizer: it rewrites a statement's query, and plans the statement for its rows.
 */
abstract class OptimizerRule {
	protected final ConnectionState request;
	protected final RuleOptions options;

	OptimizerRule(ConnectionState request, RuleOptions options) {
		this.request = request;
		this.options = options;
	}

	/**
	 * The rewritten query, or null when the rule does not apply.
	 */
	protected abstract AbstractQueryState rewrite(ConnectionState request) throws Exception;

	/**
	 * Puts the rewritten query, if any, in place of the statement's query, and gives the fetcher of
	 * the statement's rows; a plan with a previous stage shares its session.
	 */
	protected RowFetcher planQuery(PlanContext context, ConnectionState request, boolean hasPreviousStage) throws Exception {
		AbstractQueryState query = rewrite(request);
		if (query != null) {
			request.getStatementRequest().setStatement(new ParsedStatement2(query));
		}
		return new RowFetcher(context, request, !hasPreviousStage);
	}

	/**
	 * The function of a call; null when the node is not a call or the function is unknown.
	 */
	protected ColumnDescriptor getFunctionInfo(DataPage node) {
		return node instanceof FunctionCall ? options.findFunction((FunctionCall) node, false) : null;
	}

	/**
	 * True for a function the options tell the rules to leave alone.
	 */
	protected boolean isIgnored(ColumnDescriptor function) {
		return options.isIgnored(function.getName());
	}
}
