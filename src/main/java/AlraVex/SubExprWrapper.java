package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a query whose WHERE refers to the alias of a computed select item, which SQL does not
 * allow there: the query (without those conditions, its sort, limit and offset) becomes a derived
 * table, and the conditions on such aliases, the sort, limit and offset apply over it.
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

	private static Expression combine(List<Expression> conditions) {
		if (conditions.isEmpty()) {
			return null;
		}
		return conditions.size() == 1 ? conditions.get(0) : Expressions.combine(conditions, LogicalOperator.And);
	}
}
