package AlraVex;

import java.util.Hashtable;

/**
 * Walks a parsed statement and calls the hooks a dialect overrides: every table of the statement
 * and of the queries in it goes through rewriteTableName, every column item through
 * rewriteColumnType, every condition (and each SET column = value of an UPDATE) through
 * rewriteSetClause, every column definition through rewriteColumnDefinition, and the statement
 * itself through rewriteStatement. A hook returns its node, or a new node to put in its place. A
 * query nested in the statement is copied before it changes, so a statement cloned before the walk
 * leaves the original as it was.
 */
public class SqlRewriter {
	private String defaultSchema;
	private final Hashtable<String, String> hints = new Hashtable<String, String>();

	/**
	 * The schema of the tables that the statement names without one.
	 */
	public void setDefaultSchema(String schema) {
		this.defaultSchema = schema;
	}

	/**
	 * Rewrites the statement in place.
	 */
	public void apply(ParsedStatement2 statement) throws Exception {
		if (statement.getRootQuery() != null) {
			rewriteStatement(statement.getRootQuery());
		}
	}

	/**
	 * Keeps the table hints seen in the statement.
	 */
	protected void registerHints(Hashtable<String, String> tableHints) {
		hints.putAll(tableHints);
	}

	protected AliasContext rewriteTableName(AliasContext context) throws Exception {
		return context;
	}

	/**
	 * A column item; a function call or a computed item has its arguments or value rewritten.
	 */
	protected ExpressionItem rewriteColumnType(ExpressionItem c) throws Exception {
		if (c instanceof FunctionCall && !(c instanceof WindowFunctionCall)) {
			FunctionCall call = (FunctionCall) c;
			ExpressionList arguments = rewriteExpressions(call.getArguments());
			return arguments == call.getArguments() ? c : new FunctionCall(call.getName(), call.getAlias(), arguments, call.isDistinct(), call.getOrderBy());
		} else if (c instanceof DerivedColumn) {
			Expression value = rewriteExpression(c.getValue());
			return value == c.getValue() ? c : new DerivedColumn(value, c.getAlias());
		}
		return c;
	}

	/**
	 * A condition: the conditions of AND/OR and NOT, and both sides of a comparison or IN, are
	 * rewritten.
	 */
	protected Expression rewriteSetClause(Expression where) throws Exception {
		if (where instanceof CompoundExpr) {
			CompoundExpr compound = (CompoundExpr) where;
			ExpressionList<Expression> conditions = new ExpressionList<Expression>();
			boolean changed = false;
			for (Expression condition : compound.getConditions()) {
				Expression out = rewriteSetClause(condition);
				changed |= out != condition;
				conditions.add(out);
			}
			return changed ? new CompoundExpr(compound.getOperator(), conditions) : where;
		} else if (where instanceof UnaryExpr) {
			Expression operand = rewriteSetClause(((UnaryExpr) where).getOperand());
			return operand == ((UnaryExpr) where).getOperand() ? where : new UnaryExpr(operand);
		} else if (where instanceof ComparisonExpr) {
			ComparisonExpr comparison = (ComparisonExpr) where;
			Expression left = rewriteExpression(comparison.getLeft());
			Expression right = rewriteExpression(comparison.getRight());
			return left == comparison.getLeft() && right == comparison.getRight() ? where : new ComparisonExpr(left, comparison.getOperator(), right);
		} else if (where instanceof InExpr) {
			InExpr in = (InExpr) where;
			Expression left = rewriteExpression(in.getLeft());
			ExpressionList<Expression> values = rewriteExpressions(in.getValues());
			return left == in.getLeft() && values == in.getValues() ? where : new InExpr(left, values, in.isNot());
		}
		return rewriteExpression(where);
	}

	protected ColumnDefinition rewriteColumnDefinition(ColumnDefinition column) throws Exception {
		return column;
	}

	/**
	 * The common rewrites, then the parts of the statement's kind: column definitions, the query of
	 * a view, the UNION parts and HAVING of a query, the values of an INSERT, the SET values of an
	 * UPDATE. True when something changed.
	 */
	protected boolean rewriteStatement(QueryNode sql) throws Exception {
		boolean changed = applyCommonRewrites(sql);
		if (sql instanceof CreateTableStatement) {
			ResultList<ColumnDefinition> columns = ((CreateTableStatement) sql).getColumnDefinitions();
			for (int i = 0; i < columns.size(); i++) {
				changed |= rewriteDefinition(columns, i);
			}
		} else if (sql instanceof AlterTableStatement) {
			ExpressionList columns = ((AlterTableStatement) sql).getOperation().getColumns();
			for (int i = 0; i < columns.size(); i++) {
				changed |= columns.get(i) instanceof ColumnDefinition && rewriteDefinition(columns, i);
			}
		} else if (sql instanceof ViewDefinition) {
			ViewDefinition view = (ViewDefinition) sql;
			SelectBuilder query = (SelectBuilder) view.getQuery().clone();
			if (rewriteNested(query)) {
				view.viewQuery = query;
				changed = true;
			}
		} else if (sql instanceof SelectBuilder) {
			SelectBuilder select = (SelectBuilder) sql;
			for (int i = 0; i < select.getUnions().size(); i++) {
				UnionQuery union = select.getUnions().get(i);
				SelectBuilder query = (SelectBuilder) union.getQuery().clone();
				if (rewriteNested(query)) {
					select.getUnions().set(i, new UnionQuery(union.isAll(), query));
					changed = true;
				}
			}
			if (select.getHaving() != null) {
				Expression having = rewriteSetClause(select.getHaving());
				changed |= having != select.getHaving();
				select.setHaving(having);
			}
		} else if (sql instanceof InsertStatement) {
			ResultList<ExpressionList<ExpressionItem>> rows = ((InsertStatement) sql).getValueRows();
			for (int i = 0; i < rows.size(); i++) {
				ExpressionList<ExpressionItem> row = rewriteValues(rows.get(i), false);
				changed |= row != rows.get(i);
				rows.set(i, row);
			}
			sql.setColumns(rows.isEmpty() ? null : rows.get(0));
		} else if (sql instanceof UpdateStatement) {
			ExpressionList<ExpressionItem> columns = rewriteValues(sql.getColumns(), true);
			changed |= columns != sql.getColumns();
			sql.setColumns(columns);
		} else if (sql instanceof NestedStatement) {
			changed |= rewriteNested(((NestedStatement) sql).getStatement());
		}
		return changed;
	}

	/**
	 * The tables, the select list, the WHERE condition, GROUP BY and ORDER BY of the statement.
	 */
	protected boolean applyCommonRewrites(QueryNode sql) throws Exception {
		boolean changed = false;
		ResultList<MatcherContext> sources = sql.getSources();
		for (int i = 0; i < sources.size(); i++) {
			if (sources.get(i) instanceof AliasContext) {
				AliasContext source = rewriteQueries(rewriteTableName(withDefaultSchema((AliasContext) sources.get(i))));
				changed |= source != sources.get(i);
				sources.set(i, source);
			}
		}
		if (sql instanceof SelectBuilder) {
			ExpressionList<ExpressionItem> columns = rewriteExpressions(sql.getColumns());
			changed |= columns != sql.getColumns();
			sql.setColumns(columns);
		}
		if (sql.getWhere() != null) {
			Expression where = rewriteSetClause(sql.getWhere());
			changed |= where != sql.getWhere();
			sql.setWhere(where);
		}
		ResultList<Expression> groupBy = sql.getGroupBy();
		for (int i = 0; i < groupBy.size(); i++) {
			Expression out = rewriteExpression(groupBy.get(i));
			changed |= out != groupBy.get(i);
			groupBy.set(i, out);
		}
		ResultList<RowData> orderBy = sql.getOrderBy();
		for (int i = 0; i < orderBy.size(); i++) {
			RowData item = orderBy.get(i);
			Expression out = rewriteExpression(item.getExpression());
			if (out != item.getExpression()) {
				orderBy.set(i, new RowData(out, item.getDirection(), item.hasNullOrdering(), item.isNullsFirst()));
				changed = true;
			}
		}
		return changed;
	}

	/**
	 * The list with each expression rewritten; the same list when nothing changed.
	 */
	protected <T> ExpressionList<T> rewriteExpressions(ExpressionList<T> list) throws Exception {
		if (list == null) {
			return null;
		}
		ExpressionList<T> out = null;
		for (int i = 0; i < list.size(); i++) {
			Object item = list.get(i);
			Object rewritten = item instanceof Expression ? rewriteExpression((Expression) item) : item;
			if (rewritten != item) {
				if (out == null) {
					out = new ExpressionList<T>();
					out.addAll(list);
				}
				out.set(i, (T) rewritten);
			}
		}
		return out == null ? list : out;
	}

	/**
	 * A query nested in the statement. True when it changed.
	 */
	protected boolean rewriteNested(QueryNode query) throws Exception {
		return query != null && rewriteStatement(query);
	}

	/**
	 * An expression: items go through rewriteColumnType, conditions through rewriteSetClause, and
	 * the operands of arithmetic and arrays are rewritten.
	 */
	protected Expression rewriteExpression(Expression expr) throws Exception {
		if (expr instanceof ExpressionItem) {
			return rewriteColumnType((ExpressionItem) expr);
		} else if (expr instanceof ComparisonExpr || expr instanceof CompoundExpr || expr instanceof UnaryExpr || expr instanceof InExpr) {
			return rewriteSetClause(expr);
		} else if (expr instanceof BinaryExpr) {
			BinaryExpr binary = (BinaryExpr) expr;
			Expression left = rewriteExpression(binary.getLeft());
			Expression right = rewriteExpression(binary.getRight());
			return left == binary.getLeft() && right == binary.getRight() ? expr : new BinaryExpr(left, binary.getOperator(), right);
		} else if (expr instanceof ArrayExpr) {
			Expression[] elements = ((ArrayExpr) expr).getElements().clone();
			boolean changed = false;
			for (int i = 0; i < elements.length; i++) {
				Expression out = rewriteExpression(elements[i]);
				changed |= out != elements[i];
				elements[i] = out;
			}
			return changed ? new ArrayExpr(elements) : expr;
		}
		return expr;
	}

	// the values of INSERT or UPDATE columns; an UPDATE's column = value also goes through rewriteSetClause
	private ExpressionList<ExpressionItem> rewriteValues(ExpressionList<ExpressionItem> columns, boolean set) throws Exception {
		ExpressionList<ExpressionItem> out = null;
		for (int i = 0; i < columns.size(); i++) {
			ExpressionItem column = columns.get(i);
			Expression value = column.getValue() == null ? null : rewriteExpression(column.getValue());
			if (set && value != null) {
				rewriteSetClause(new ComparisonExpr(column, ComparisonOperator.EQUAL, value));
			}
			if (value != column.getValue()) {
				if (out == null) {
					out = new ExpressionList<ExpressionItem>();
					out.addAll(columns);
				}
				ColumnRef copy = new ColumnRef(column.getTable(), column.getName());
				copy.setValue(value);
				out.set(i, copy);
			}
		}
		return out == null ? columns : out;
	}

	// a column definition with a type; one without (a dropped column) is only a name
	private boolean rewriteDefinition(ResultList columns, int i) throws Exception {
		ColumnDefinition column = (ColumnDefinition) columns.get(i);
		if (column.dataType == null) {
			return false;
		}
		ColumnDefinition out = rewriteColumnDefinition(column);
		columns.set(i, out);
		return true;
	}

	// a plain table without a schema takes the default schema; the sides of a join alike
	private AliasContext withDefaultSchema(AliasContext context) {
		if (context.isJoin()) {
			AliasContext left = withDefaultSchema(context.getLeft());
			AliasContext right = withDefaultSchema(context.getRight());
			return left == context.getLeft() && right == context.getRight() ? context
					: AliasContext.builder(null, null, null).alias(context.getAlias()).with(left).with(right).with(context.getHints()).with(context.getAttributes()).build();
		}
		if (defaultSchema == null || context.getSchema() != null || context.getName() == null || context.isSubquery() || context.isFunction() || context.isDerived()) {
			return context;
		}
		return AliasContext.builder(context.getCatalog(), defaultSchema, context.getName()).alias(context.getAlias()).with(context.getHints()).with(context.getAttributes()).build();
	}

	// a subquery source, also one side of a join, is rewritten on a copy of its query
	private AliasContext rewriteQueries(AliasContext context) throws Exception {
		if (context.isJoin()) {
			AliasContext left = rewriteQueries(context.getLeft());
			AliasContext right = rewriteQueries(context.getRight());
			return left == context.getLeft() && right == context.getRight() ? context
					: AliasContext.builder(null, null, null).alias(context.getAlias()).with(left).with(right).with(context.getHints()).with(context.getAttributes()).build();
		}
		if (context.isSubquery()) {
			SelectBuilder query = (SelectBuilder) context.getQuery().clone();
			if (rewriteNested(query)) {
				return AliasContext.from(query).withAlias(context.getAlias()).build();
			}
		}
		return context;
	}
}
