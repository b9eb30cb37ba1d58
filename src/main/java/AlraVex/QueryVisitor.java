package AlraVex;

/**
 * Prepares a parsed statement for a PostgreSQL-dialect database: its tables, and those of the
 * queries in it, lose the GoogleSpanner pseudo-schema, which such a database does not have.
 */
public class QueryVisitor extends SqlRewriter {

	/**
	 * With qualify, the tables that the statement names without a schema take the schema of the
	 * query's table; without it they stay as they are.
	 */
	public void prepare(AbstractQueryState query, boolean qualify) {
		setDefaultSchema(qualify && query != null ? query.getSchemaName() : null);
	}

	/**
	 * Rewrites the statement in place; give it a clone to keep the original.
	 */
	public void visit(ParsedStatement2 statement) throws Exception {
		apply(statement);
	}

	@Override
	protected AliasContext rewriteTableName(AliasContext context) throws Exception {
		if (context.isJoin()) {
			AliasContext left = rewriteTableName(context.getLeft());
			AliasContext right = rewriteTableName(context.getRight());
			return left == context.getLeft() && right == context.getRight() ? context
					: AliasContext.builder(null, null, null).alias(context.getAlias()).with(left).with(right).with(context.getHints()).with(context.getAttributes()).build();
		}
		if (!SettingsUtils.equalsIgnoreCase(context.getSchema(), "GoogleSpanner")) {
			return context;
		}
		return AliasContext.builder(context.getCatalog(), null, context.getName()).alias(context.getAlias()).with(context.getHints()).with(context.getAttributes()).build();
	}
}
