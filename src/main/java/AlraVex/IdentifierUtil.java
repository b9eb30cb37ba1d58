package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a parsed statement as SQL text, its expressions through the renderer. Dialect builders
 * override the parts they write their own way: the values of an INSERT row, the column list and
 * the whole of CREATE TABLE, and CREATE VIEW.
 */
public class IdentifierUtil {
	protected final ExpressionRenderer renderer;
	/** The statement being written. */
	protected QueryNode definition;
	/** While CREATE VIEW is written: the view's name, its column list and its query, as SQL text. */
	protected StringBuilder viewName;
	protected StringBuilder columnList;
	protected StringBuilder query;
	private String sql;

	public IdentifierUtil(ExpressionRenderer renderer) {
		this.renderer = renderer;
	}

	public void setQuoting(QuotingConfig quoting) {
		renderer.setQuoting(quoting);
	}

	/**
	 * Writes the statement; getSql gives the text afterwards.
	 */
	public void render(QueryNode statement) throws Exception {
		definition = statement;
		sql = statementToSql(statement);
	}

	public String getSql() {
		return sql;
	}

	/**
	 * The name escaped for the quoting's identifier format: back-quoted names (GoogleSQL) escape
	 * backslashes and back quotes with a backslash, other quotes are doubled; raw quoting leaves it.
	 */
	public static String normalize(String name, QuotingConfig quoting) {
		String format = quoting.getIdentifierFormat();
		if (name == null || quoting.isRaw() || format.endsWith("%s")) {
			return name;
		}
		String close = format.substring(format.length() - 1);
		return close.equals("`") ? name.replace("\\", "\\\\").replace("`", "\\`") : name.replace(close, close + close);
	}

	protected String statementToSql(QueryNode node) throws Exception {
		StringBuilder builder = new StringBuilder();
		if (node instanceof SelectBuilder) {
			select((SelectBuilder) node, builder);
		} else if (node instanceof InsertStatement) {
			InsertStatement insert = (InsertStatement) node;
			builder.append("INSERT INTO ").append(renderer.tableName(insert.getTable()));
			List<String> names = new ArrayList<String>();
			for (ExpressionItem column : insert.getColumns()) {
				if (column.getName() != null) {
					names.add(renderer.name(column.getName()));
				}
			}
			if (!names.isEmpty()) {
				builder.append(" (").append(String.join(", ", names)).append(")");
			}
			builder.append(" VALUES ");
			for (int i = 0; i < insert.getValueRows().size(); i++) {
				builder.append(i == 0 ? "(" : ", (");
				appendColumns(insert.getValueRows().get(i), builder);
				builder.append(")");
			}
			if (insert.isUpsert()) {
				return renderer.getDialect().upsertToSql(insert, builder.toString(), renderer);
			}
		} else if (node instanceof UpdateStatement) {
			builder.append("UPDATE ").append(source(node.getTable())).append(" SET ");
			for (int i = 0; i < node.getColumns().size(); i++) {
				ExpressionItem column = node.getColumns().get(i);
				builder.append(i == 0 ? "" : ", ").append(renderer.name(column.getName())).append(" = ").append(formatValue(column.getValue()));
			}
			where(node, builder);
		} else if (node instanceof DeleteStatement) {
			builder.append("DELETE FROM ").append(source(node.getTable()));
			where(node, builder);
		} else if (node instanceof CreateTableStatement) {
			builder.append(getCreateTableSql());
		} else if (node instanceof ViewDefinition) {
			ViewDefinition view = (ViewDefinition) node;
			viewName = new StringBuilder(renderer.tableName(view.getTable()));
			columnList = new StringBuilder();
			for (ExpressionItem column : view.getViewColumns()) {
				columnList.append(columnList.length() == 0 ? "" : ", ").append(renderer.name(column.getName()));
			}
			query = new StringBuilder(statementToSql(view.getQuery()));
			builder.append(getCreateStatement());
		} else if (node instanceof AlterTableStatement) {
			builder.append("ALTER TABLE ").append(renderer.tableName(node.getTable()));
			builder.append(renderer.getDialect().alterActionToSql(((AlterTableStatement) node).getOperation()));
		} else if (node instanceof DropStatement) {
			DropStatement drop = (DropStatement) node;
			builder.append("DROP ").append(drop.getObjectType()).append(drop.isIfExists() ? " IF EXISTS " : " ").append(renderer.tableName(drop.getTable()));
		} else if (node instanceof CallStatement) {
			CallStatement call = (CallStatement) node;
			builder.append("CALL ").append(renderer.tableName(call.getTable())).append("(").append(renderer.list(call.getArguments())).append(")");
		} else if (node instanceof UnparsedQuery) {
			builder.append(((UnparsedQuery) node).getText().getText());
		} else if (node instanceof NestedStatement) {
			builder.append(statementToSql(((NestedStatement) node).getStatement()));
		} else {
			throw DialectException.create(393220, ErrorCategory.SQL, "The statement {0} cannot be written as SQL.", new Object[] {node.getStatementType()});
		}
		return builder.toString();
	}

	// SELECT [DISTINCT] items [FROM ...] [WHERE] [GROUP BY] [HAVING] {UNION ALL|DISTINCT ...} [ORDER BY] [LIMIT] [OFFSET]
	private void select(SelectBuilder select, StringBuilder builder) throws Exception {
		builder.append("SELECT ").append(select.isDistinct() ? "DISTINCT " : "");
		boolean first = true;
		for (ExpressionItem item : select.getColumns()) {
			builder.append(first ? "" : ", ").append(renderer.render(item));
			// A column answers its own name as its alias; that one needs no AS.
			if (item.getAlias() != null && !(item instanceof ColumnRef && item.getAlias().equals(item.getColumnName()))) {
				builder.append(" AS ").append(renderer.name(item.getAlias()));
			}
			first = false;
		}
		for (int i = 0; i < select.getSources().size(); i++) {
			builder.append(i == 0 ? " FROM " : ", ").append(source(select.getSources().get(i)));
		}
		where(select, builder);
		if (!select.getGroupBy().isEmpty()) {
			builder.append(" GROUP BY ").append(renderer.list(select.getGroupBy()));
		}
		if (select.getHaving() != null) {
			builder.append(" HAVING ").append(renderer.render(select.getHaving()));
		}
		for (UnionQuery union : select.getUnions()) {
			builder.append(union.isAll() ? " UNION ALL " : " UNION DISTINCT ").append(statementToSql(union.getQuery()));
		}
		if (!select.getOrderBy().isEmpty()) {
			builder.append(" ORDER BY ").append(renderer.orderBy(select.getOrderBy()));
		}
		// TOP n is written as the LIMIT that both Spanner dialects know.
		ConstantNode limit = select.getLimit() != null ? select.getLimit() : select.getTop();
		if (limit != null) {
			builder.append(" LIMIT ").append(renderer.render(limit));
		}
		if (select.getOffset() != null) {
			builder.append(" OFFSET ").append(renderer.render(select.getOffset()));
		}
	}

	private void where(QueryNode node, StringBuilder builder) throws Exception {
		if (node.getWhere() != null) {
			builder.append(" WHERE ").append(renderer.render(node.getWhere()));
		}
	}

	// a FROM source: a table, a join, a subquery, a table function or a derived expression, with its alias
	private String source(MatcherContext source) throws Exception {
		AliasContext context = (AliasContext) source;
		String sql;
		if (context.isJoin()) {
			sql = source(context.getLeft()) + " " + context.getJoinType() + " JOIN " + source(context.getRight());
			return context.getCondition() == null ? sql : sql + " ON " + renderer.render(context.getCondition());
		} else if (context.isSubquery()) {
			sql = "(" + statementToSql(context.getQuery()) + ")";
		} else if (context.isFunction()) {
			sql = renderer.render(context.getFunctionCall());
		} else if (context.isDerived()) {
			sql = "(" + renderer.render(context.getExpression()) + ")";
		} else {
			sql = renderer.tableName(context);
		}
		return context.getAlias() == null ? sql : sql + " AS " + renderer.name(context.getAlias());
	}

	/**
	 * Appends the values of one INSERT row, separated by commas.
	 */
	public void appendColumns(ResultList<ExpressionItem> columns, StringBuilder queryBuilder) throws Exception {
		for (int i = 0; i < columns.size(); i++) {
			queryBuilder.append(i == 0 ? "" : ", ").append(formatValue(columns.get(i).getValue()));
		}
	}

	/**
	 * The column list of CREATE TABLE; the primary-key columns follow as PRIMARY KEY (a, b).
	 */
	public String buildTableColumns(ResultList<ColumnDefinition> columns) throws Exception {
		StringBuilder builder = new StringBuilder();
		List<String> keys = new ArrayList<String>();
		for (ColumnDefinition column : columns) {
			builder.append(builder.length() == 0 ? "" : ", ").append(renderer.getDialect().columnDefinitionToSql(column));
		}
		for (ColumnDefinition column : ((CreateTableStatement) definition).getKeyColumns()) {
			if (column.primaryKey) {
				keys.add(asString(new BaseFilter(column.expression)));
			}
		}
		if (!keys.isEmpty()) {
			builder.append(", PRIMARY KEY (").append(String.join(", ", keys)).append(")");
		}
		return builder.toString();
	}

	/**
	 * CREATE TABLE [IF NOT EXISTS] name (columns) of the statement being written.
	 */
	public String getCreateTableSql() throws Exception {
		CreateTableStatement create = (CreateTableStatement) definition;
		return "CREATE TABLE " + (create.isIfNotExists() ? "IF NOT EXISTS " : "") + renderer.tableName(create.getTable())
				+ " (" + buildTableColumns(create.getColumnDefinitions()) + ")";
	}

	/**
	 * CREATE [OR REPLACE] [LOCAL] VIEW name[(columns)][ SQL SECURITY INVOKER] AS query of the view
	 * being written.
	 */
	public String getCreateStatement() throws Exception {
		ViewDefinition view = (ViewDefinition) definition;
		StringBuilder builder = new StringBuilder("CREATE ");
		builder.append(view.isOrReplace() ? "OR REPLACE " : "").append(view.isLocal() ? "LOCAL " : "").append("VIEW ").append(viewName);
		if (columnList.length() > 0) {
			builder.append("(").append(columnList).append(")");
		}
		builder.append(view.isSqlSecurityInvoker() ? " SQL SECURITY INVOKER" : "");
		return builder.append(" AS ").append(query).toString();
	}

	/**
	 * The item as SQL text, such as a column's quoted name.
	 */
	public String asString(ExpressionItem item) throws Exception {
		return renderer.render(item);
	}

	/**
	 * A value as SQL text.
	 */
	public String formatValue(Expression value) throws Exception {
		return renderer.render(value);
	}
}
