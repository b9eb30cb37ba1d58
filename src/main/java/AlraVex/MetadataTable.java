package AlraVex;

/**
 * A metadata table that the driver fills itself: its table, its column definitions, the queries
 * over it and the statement that adds its rows (version and edition bound as @Version and
 * @Edition), and reading its rows back from a cursor.
 */
abstract class MetadataTable {
	protected AliasContext table;
	protected ResultList<ColumnDefinition> columns;
	protected ConstantNode versionValue;
	protected ConstantNode editionValue;
	protected Object metadata;

	protected void initialize(AliasContext table, int columnCount) {
		this.table = table;
		this.columns = new ResultList<ColumnDefinition>();
		this.columns.ensureCapacity(columnCount);
		this.versionValue = new ConstantNode("@Version");
		this.editionValue = new ConstantNode("@Edition");
	}

	/**
	 * @param size the size as written, or null
	 */
	protected ColumnDefinition createColumn(String name, String type, String size) {
		ColumnDefinition column = new ColumnDefinition(name);
		column.dataType = type;
		column.size = size == null ? "" : size;
		return column;
	}

	/**
	 * SELECT columns FROM the table [WHERE where] [GROUP BY groupBy] [ORDER BY orderBy].
	 */
	protected SelectBuilder createSelect(String[] columns, Expression where, String[] groupBy, String[] orderBy) {
		SelectBuilder select = new SelectBuilder(null);
		select.setTable(table);
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		for (String column : columns) {
			items.add(new ColumnRef(column));
		}
		select.setColumns(items);
		select.setWhere(where);
		for (String column : groupBy == null ? new String[0] : groupBy) {
			select.getGroupBy().add(new ColumnRef(column));
		}
		ResultList<RowData> sort = new ResultList<RowData>();
		for (String column : orderBy == null ? new String[0] : orderBy) {
			sort.add(new RowData(new ColumnRef(column), SortDirection.Asc, false, false));
		}
		select.setOrderBy(sort);
		return select;
	}

	/**
	 * The procedures query over the table; its condition is each column equal to its value, ANDed
	 * (none without columns).
	 */
	protected ProcedureBuilder createProcedureBuilder(String[] columns, Object[] values) {
		ProcedureBuilder builder = new ProcedureBuilder(null);
		builder.setTable(table);
		if (columns != null && columns.length > 0) {
			ExpressionList<Expression> conditions = new ExpressionList<Expression>();
			for (int i = 0; i < columns.length; i++) {
				conditions.add(new ComparisonExpr(new ColumnRef(columns[i]), ComparisonOperator.EQUAL, (Expression) values[i]));
			}
			builder.setWhere(Expressions.combine(conditions, LogicalOperator.And));
		}
		return builder;
	}

	protected ColumnsQuery createColumnsQuery(String[] columns, Object[] values) {
		return new ColumnsQuery(table, columns, values);
	}

	/**
	 * The values of the parameters that the select's conditions use, in their order there.
	 */
	protected DataTypeList bindParameters(SelectBuilder select, DataTypeList parameters) {
		DataTypeList bound = new DataTypeList();
		Expression where = select.getWhere();
		ExpressionList<Expression> conditions = new ExpressionList<Expression>();
		if (where instanceof CompoundExpr) {
			conditions.addAll(((CompoundExpr) where).getConditions());
		} else if (where != null) {
			conditions.add(where);
		}
		for (Expression condition : conditions) {
			Expression value = condition instanceof ComparisonExpr ? ((ComparisonExpr) condition).getRight() : null;
			if (value instanceof ConstantNode && ((ConstantNode) value).isParameter()) {
				for (ParamValue parameter : parameters) {
					if (SettingsUtils.equalsIgnoreCase(parameter.getName(), ((ConstantNode) value).getName())) {
						bound.add(parameter);
					}
				}
			}
		}
		return bound;
	}

	/**
	 * Keeps the table's metadata as read with its first row.
	 */
	protected void readMetadata(Object metadata) {
		this.metadata = metadata;
	}

	protected int getInt(ResultCursor cursor, int index, int defaultValue) throws ProviderException {
		Object value = cursor.getObject(index);
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return value == null ? defaultValue : SettingsUtils.parseInt(value.toString(), defaultValue);
	}

	protected String getString(ResultCursor cursor, int index, String defaultValue) throws ProviderException {
		Object value = cursor.getObject(index);
		return value == null ? defaultValue : value.toString();
	}

	protected boolean getBoolean(ResultCursor cursor, int index, boolean defaultValue) throws ProviderException {
		Object value = cursor.getObject(index);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		}
		return value == null ? defaultValue : SettingsUtils.toBoolean(value.toString(), defaultValue);
	}
}
