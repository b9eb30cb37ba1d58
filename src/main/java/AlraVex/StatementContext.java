package AlraVex;

public class StatementContext extends BaseStatement {
	public String getDatabasePath() { return databasePath; }
	public ResultContext getContext() { return context; }
	/**
	 * Built lazily on first call and cached; setRewrittenSql can override it.
	 */
	public String getRewrittenSql() throws Exception {
		if (rewrittenSql == null) {
			rewrittenSql = rewriteStatement(super.getStatementRequest().getStatement(), (HttpRequest) super.getConnection());
		}
		return rewrittenSql;
	}
	public void setRewrittenSql(String sql) { rewrittenSql = sql; }
	public void setStreaming(boolean streaming) {
		this.streaming = streaming;
	}
	public boolean isStreaming() { return streaming; }
	/**
	 * Caching applies only to non-streaming results when data boost is enabled on the connection.
	 */
	public boolean isCacheable() {
		 return !streaming && SpannerRequestExecutor.isDataBoostEnabled(((HttpRequest) getConnection()));
	}

	public StatementContext(ProviderConnection providerConnection, StatementRequest request, String databasePath) throws Exception {
		super(providerConnection, request);

		// A parse error carried by the statement is thrown before any other setup.
		if (request != null && request.getStatement() != null && request.getStatement().getError() != null)
			throw request.getStatement().getError();

		context = new ResultContext();

		// Schema-only requests skip NativeQuery validation, so their statement is never swapped
		// out.
		if (request != null && !isSchemaOnly()) {
 			validateNativeQuery(getStatementRequest());
		}

		this.databasePath = databasePath;
	}

	/**
	 * Column metadata is fetched once and reused. CREATE and CREATE VIEW skip the lookup because
	 * their table may not exist yet.
	 */
	private String rewriteStatement(ParsedStatement2 statement, HttpRequest request) throws Exception {
		TableInfo tableInfo = null;
		if (queryMetadata == null
				&& statement.getType() != StatementType.CREATE
				&& statement.getType() != StatementType.CREATEVIEW) {
			if (request.supports(Capability.SupportsMultipleCatalogs)) {
				// Catalog and schema come from the statement's table reference.
				queryMetadata = ConnectionStringParser.getColumns(
						request, statement.getRootQuery().getFrom().getCatalog(),
						statement.getRootQuery().getFrom().getSchema(), statement.getRootQuery().getTableName());
			} else {
				queryMetadata = ConnectionStringParser.getColumns(
						request, request.getCatalog(), request.getSchema(), statement.getRootQuery().getTableName());
			}
			// With no database path given, the path is derived from the first column's table.
			if (SettingsUtils.isEmpty(databasePath)) {
				tableInfo = ConnectionStringParser.getTable(request, queryMetadata.getColumn(0));
				databasePath = IdentifierFormatter.getDatabasePath(request, tableInfo);
			}
		}
		return MetadataQueries.getSql(tableInfo, statement, queryMetadata, request);
	}

	public boolean isDdl() {
		if (getStatementRequest() != null) {
			StatementType t = getStatementRequest().getStatement().getType();

			return t == StatementType.CREATE
					|| t == StatementType.CREATEVIEW
					|| t == StatementType.ALTERTABLE
					|| t == StatementType.DROP;
		}
		return false;
	}

	public boolean isDml() {
		if (getStatementRequest() != null) {
			StatementType t = getStatementRequest().getStatement().getType();

			return t == StatementType.INSERT
					|| t == StatementType.UPDATE
					|| t == StatementType.UPSERT
					|| t == StatementType.DELETE;
		}
		return false;
	}

	public MatcherContext getTargetTable() {
		return super.getStatementRequest() == null ? null : super.getStatementRequest().getStatement().getRootQuery().getFrom();
	}

	public ColumnMetadataList getQueryMetadata() throws MetadataException {
		return queryMetadata;
	}

	/**
	 * Replaces SELECT * FROM NativeQuery('sql') with an unparsed statement carrying the inner SQL.
	 * Any other shape of a NativeQuery select is rejected.
	 */
	private static void validateNativeQuery(StatementRequest request) throws Exception {
		ParsedStatement2 statement = request.getStatement();
		// A statement with a source set is skipped, so the check is not applied to it again.
		if (statement.source != null) {
			return;
		}

		if (statement.getType() != StatementType.SELECT) {
			return;
		}

		AbstractQueryState query = statement.getQuery();
		if (!(query instanceof SelectBuilder)) {
			return;
		}

		SelectBuilder select = (SelectBuilder) query;
		MatcherContext matchCtx = select.getFrom();
		if (matchCtx == null || !matchCtx.isFunction()) {
			return;
		}

		if (!SettingsUtils.equalsIgnoreCase(matchCtx.getName(), "NativeQuery")) {
			return;
		}

		if (select.getTop() != null || select.isDistinct()
				|| select.getColumns().size() != 1 || !select.isSelectAll()
				|| select.getGroupBy() != null && select.getGroupBy().size() > 0
				|| select.getWhere() != null
				|| select.getOrderBy() != null && select.getOrderBy().size() > 0
				|| select.getUnions() != null && select.getUnions().size() > 0
				|| select.getLimit() != null || select.getOffset() != null) {

			// Only a plain SELECT * FROM NativeQuery(...) is allowed.
			throw DialectException.create(
					393220,
					ErrorCategory.SQL,
					"The query cannot be executed. When NativeQuery is used, only SELECT * FROM NativeQuery() is allowed.",
					new Object[0]);

		}

		// Without exactly one string constant argument, the statement stays as parsed.
		ResultList args = matchCtx.getFunctionCall().getParameters();
		if (args == null || args.size() != 1)
			return;

		DataPage arg = (DataPage) args.get(0);
		MatchResult constVal = arg.getConstant();
		if (constVal == null
				|| constVal.getDataType() != DataType.STRING) {
			return;
		}

		String realSql = constVal.getString("Unrecognized query");
		UnparsedQuery uq = new UnparsedQuery(
			new QueryText(realSql), null);

		request.setStatement(new ParsedStatement2(
			realSql, uq, StatementType.UNPARSED));
		return;
	}

	public void updateCache() throws Exception {
		ConnectionStringParser.updateCache(getStatementRequest().getStatement(), getParameterValues(),
				((HttpRequest) getConnection()).getCacheOptions());
	}

	private String databasePath;
	private final ResultContext context;
	private String rewrittenSql = null;
	private ColumnMetadataList queryMetadata = null;
	private boolean streaming = false;
}
