package AlraVex;

/**
 * A SQL dialect: it reads statements (as the parser does, with hooks a dialect overrides) and
 * tells the renderer how to write them. A print hook that returns null leaves the node to the
 * renderer's standard form.
 */
public class BaseDialect extends SqlParser {

	/**
	 * The dialect's own text of the expression, or null for the renderer's standard form.
	 */
	public String expressionToSql(Expression expr) throws Exception {
		return null;
	}

	/**
	 * The action of ALTER TABLE name, with a leading space.
	 */
	public String alterActionToSql(AlterStatement alter) throws Exception {
		AlterTable table = (AlterTable) alter;
		ExpressionList columns = table.getColumns();
		QuotingConfig quoting = getIdentifierQuoting();
		StringBuilder builder = new StringBuilder();

		switch (table.getAction()) {
		case ADD_COLUMN:
			for (Object column : columns) {
				builder.append(builder.length() == 0 ? " ADD COLUMN " : ", ADD COLUMN ").append(columnDefinitionToSql((ColumnDefinition) column));
			}
			return builder.toString();
		case ALTER_COLUMN:
			return " ALTER COLUMN " + columnDefinitionToSql((ColumnDefinition) columns.get(0));
		case DROP_COLUMN:
			return " DROP COLUMN " + quoting.quote(IdentifierUtil.normalize(((ColumnDefinition) columns.get(0)).name, quoting));
		case RENAME_COLUMN:
			RenameColumn rename = (RenameColumn) table;
			return " RENAME COLUMN " + quoting.quote(IdentifierUtil.normalize(rename.getName(), quoting)) + " TO "
					+ quoting.quote(IdentifierUtil.normalize(rename.getNewName(), quoting));
		case ADD_CONSTRAINT:
			TableConstraint constraint = ((AddConstraint) table).getConstraint();
			builder.append(" ADD ");
			if (constraint.getName() != null) {
				builder.append("CONSTRAINT ").append(quoting.quote(IdentifierUtil.normalize(constraint.getName(), quoting))).append(" ");
			}
			builder.append(constraint.getType() == ConstraintType.PRIMARY_KEY ? "PRIMARY KEY (" : "UNIQUE (");
			for (int i = 0; i < constraint.getColumns().size(); i++) {
				builder.append(i == 0 ? "" : ", ").append(quoting.quote(IdentifierUtil.normalize(constraint.getColumns().get(i).getName(), quoting)));
			}
			return builder.append(")").toString();
		case DROP_PRIMARY_KEY:
			return " DROP PRIMARY KEY";
		default:
			throw DialectException.create(393220, ErrorCategory.SQL, "The ALTER TABLE action {0} is not supported.", new Object[] {table.getAction()});
		}
	}

	/**
	 * An UPSERT, from the text of the same INSERT: GoogleSQL's INSERT OR UPDATE.
	 */
	public String upsertToSql(InsertStatement insert, String insertSql, ExpressionRenderer renderer) throws Exception {
		return "INSERT OR UPDATE" + insertSql.substring("INSERT".length());
	}

	/**
	 * A column of CREATE TABLE or ALTER TABLE: name TYPE[(size[,scale])][ AUTO_INCREMENT][ NOT
	 * NULL][ DEFAULT value].
	 */
	public String columnDefinitionToSql(ColumnDefinition column) throws Exception {
		QuotingConfig quoting = getIdentifierQuoting();
		StringBuilder builder = new StringBuilder(quoting.quote(IdentifierUtil.normalize(column.name, quoting)));
		builder.append(" ").append(TypeMapper.typeToSql(column.dataType, column.size, column.scale));
		if (!SettingsUtils.isEmpty(column.autoIncrement)) {
			builder.append(" ").append(column.autoIncrement);
		}
		if (!column.nullable) {
			builder.append(" NOT NULL");
		}
		if (!SettingsUtils.isEmpty(column.defaultValue)) {
			builder.append(" DEFAULT ").append(column.defaultValue);
		}
		return builder.toString();
	}

	/**
	 * The dialect's own text of a literal, or null for the renderer's standard form.
	 */
	public String literalToSql(ConstantNode constant) {
		return null;
	}

	/**
	 * How this dialect writes names and parameters.
	 */
	public QuotingConfig getIdentifierQuoting() {
		return QuotingConfig.DEFAULT_STYLE;
	}
}
