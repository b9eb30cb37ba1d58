package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialect of Spanner's PostgreSQL databases: double-quoted names, $n parameters, ARRAY[...]
 * literals and ALTER COLUMN name TYPE type.
 */
public class PostgresDialect extends BaseDialect {
	private ColumnMetadataList catalog;

	/**
	 * The columns of the statement's table; their IsKey property names the key of an UPSERT.
	 */
	public void setCatalog(ColumnMetadataList catalog) {
		this.catalog = catalog;
	}

	/**
	 * INSERT ... ON CONFLICT (key columns) DO UPDATE SET column = EXCLUDED.column for each other
	 * column given.
	 */
	@Override
	public String upsertToSql(InsertStatement insert, String insertSql, ExpressionRenderer renderer) throws Exception {
		List<String> keys = new ArrayList<String>();
		List<String> updates = new ArrayList<String>();
		for (int i = 0; i < catalog.getCount(); i++) {
			if (SettingsUtils.toBoolean(catalog.getOption(i, "IsKey"), false)) {
				keys.add(renderer.name(catalog.getColumnName(i)));
			}
		}
		for (ExpressionItem column : insert.getColumns()) {
			if (!SettingsUtils.toBoolean(catalog.getOption(column.getName(), "IsKey"), false)) {
				updates.add(renderer.name(column.getName()) + " = EXCLUDED." + renderer.name(column.getName()));
			}
		}
		return insertSql + " ON CONFLICT (" + String.join(", ", keys) + ") DO " + (updates.isEmpty() ? "NOTHING" : "UPDATE SET " + String.join(", ", updates));
	}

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
