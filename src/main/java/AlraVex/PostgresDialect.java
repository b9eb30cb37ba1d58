package AlraVex;

/**
 * The dialect of Spanner's PostgreSQL databases: double-quoted names, $n parameters, ARRAY[...]
 * literals and ALTER COLUMN name TYPE type.
 */
public class PostgresDialect extends BaseDialect {

	@Override
	public String expressionToSql(Expression expr) throws Exception {
		if (expr instanceof ArrayExpr) {
			ExpressionRenderer renderer = ExpressionRenderer.create(this);
			StringBuilder builder = new StringBuilder("ARRAY[");
			Expression[] elements = ((ArrayExpr) expr).getElements();
			for (int i = 0; i < elements.length; i++) {
				builder.append(i == 0 ? "" : ", ").append(renderer.render(elements[i]));
			}
			return builder.append("]").toString();
		}
		return super.expressionToSql(expr);
	}

	@Override
	public String alterActionToSql(AlterStatement alter) throws Exception {
		AlterTable table = (AlterTable) alter;
		if (table.getAction() == AlterAction.ALTER_COLUMN) {
			ColumnDefinition column = (ColumnDefinition) table.getColumns().get(0);
			QuotingConfig quoting = getIdentifierQuoting();
			return " ALTER COLUMN " + quoting.quote(IdentifierUtil.normalize(column.name, quoting)) + " TYPE "
					+ TypeMapper.typeToSql(column.dataType, column.size, column.scale);
		}
		return super.alterActionToSql(alter);
	}

	@Override
	public QuotingConfig getIdentifierQuoting() {
		return SpannerToPostgresFunctions.QUOTED_ID_DOLLAR;
	}
}
