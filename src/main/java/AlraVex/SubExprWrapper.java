package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a query whose WHERE refers to the alias of a computed select item, which SQL does not
 * allow there: the query (without those conditions, its sort, limit and offset) becomes a derived
 * table, and the conditions on such aliases, the sort, limit and offset apply over it. The outer
 * part reads only what the derived table returns: the columns they read besides its items are
 * returned too, and the outer select then names its items.
 */
class SubExprWrapper implements BaseVisitor {

	void visit(WrappedStatement statement) throws Exception {
		if (!(statement.getStatement() instanceof SelectBuilder) || statement.getStatement().getWhere() == null) {
			return;
		}
		SelectBuilder select = (SelectBuilder) statement.getStatement();
		List<String> aliases = new ArrayList<String>();
		for (ExpressionItem item : select.getColumns()) {
			if (!(item instanceof BaseFilter) && item.getAlias() != null) {
				aliases.add(item.getAlias());
			}
		}
		Expression where = select.getWhere();
		List<Expression> conditions = new ArrayList<Expression>();
		if (where instanceof CompoundExpr && ((CompoundExpr) where).getOperator() == LogicalOperator.And) {
			conditions.addAll(((CompoundExpr) where).getConditions());
		} else {
			conditions.add(where);
		}
		List<Expression> inner = new ArrayList<Expression>();
		List<Expression> outer = new ArrayList<Expression>();
		for (Expression condition : conditions) {
			(refersTo(condition, aliases) ? outer : inner).add(condition);
		}
		if (outer.isEmpty()) {
			return;
		}
		SelectBuilder query = (SelectBuilder) select.clone();
		query.setWhere(combine(inner));
		query.setOrderBy(null);
		query.setLimit(null);
		query.setOffset(null);
		SelectBuilder wrapper = new SelectBuilder(select.getScope());
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		items.add(new WildcardAllFilter());
		List<String> returned = new ArrayList<String>();
		for (ExpressionItem item : select.getColumns()) {
			returned.add(item instanceof WildcardAllFilter ? null : item.getAlias());
		}
		// With a * or an unnamed item the outer part reads the inner query's columns as they are.
		if (!returned.contains(null)) {
			for (Expression condition : outer) {
				addUnreturned(condition, returned, query.getColumns());
			}
			for (RowData sort : select.getOrderBy()) {
				addUnreturned(sort.getExpression(), returned, query.getColumns());
			}
		}
		if (query.getColumns().size() > select.getColumns().size()) {
			items.clear();
			for (String name : returned.subList(0, select.getColumns().size())) {
				items.add(new ColumnRef(name));
			}
		}
		wrapper.setSelectList(items);
		wrapper.setFrom(AliasContext.from(query).withAlias(MockStatement.nextUniqueName("T")).build());
		wrapper.setWhere(combine(outer));
		wrapper.setOrderBy(select.getOrderBy());
		wrapper.setLimit(select.getLimit());
		wrapper.setOffset(select.getOffset());
		statement.setStatement(wrapper);
	}

	private static boolean refersTo(Expression expression, List<String> aliases) {
		if (expression instanceof ColumnRef && ((ColumnRef) expression).getTable() == null) {
			for (String alias : aliases) {
				if (SettingsUtils.equalsIgnoreCase(alias, ((ColumnRef) expression).getName())) {
					return true;
				}
			}
		}
		for (Expression child : ExpressionWalker.children(expression)) {
			if (refersTo(child, aliases)) {
				return true;
			}
		}
		return false;
	}

	// Adds each column the expression reads that no returned name stands for to the returned columns.
	private static void addUnreturned(Expression expression, List<String> returned, ExpressionList<ExpressionItem> columns) {
		if (expression instanceof ColumnRef && !refersTo(expression, returned)) {
			returned.add(((ColumnRef) expression).getName());
			columns.add((ColumnRef) expression);
		}
		for (Expression child : ExpressionWalker.children(expression)) {
			addUnreturned(child, returned, columns);
		}
	}

	private static Expression combine(List<Expression> conditions) {
		if (conditions.isEmpty()) {
			return null;
		}
		return conditions.size() == 1 ? conditions.get(0) : Expressions.combine(conditions, LogicalOperator.And);
	}
}
