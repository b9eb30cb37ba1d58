/*
 * Holds an ordered list of column metadata and resolves columns by index, by name, or by a table
 * or alias combined with a column name or label. Most getters fetch a column through getColumn and
 * return one of its properties. filterColumns builds a new list that drops hidden columns and
 * screens pseudo-columns through a ColumnFilter. The Object-typed overrides at the end cast their
 * arguments and forward to the typed versions of filtering, field lookup, naming and ordering.
 */
package AlraVex;

/**
 * A class that represent column meta-data information
 */
public class ColumnMetadataList extends AbstractColumnList<ColumnMetadata> {

	public ColumnMetadataList(ColumnMetadata[] columns) {
		super(columns);
	}

	public ColumnMetadataList() {
		super(new ColumnMetadata[0]);
	}

	public ColumnMetadata getColumn(int idx) throws ProviderException {
		return (ColumnMetadata) getItem(idx);
	}

	public ColumnMetadata getColumn(String colName) throws ProviderException {
		return (ColumnMetadata) getItem(colName);
	}

	public int getDataType(int idx) throws ProviderException {
		return getColumn(idx).getDataType();
	}

	public String getCatalogName(int idx) throws ProviderException {
		return getColumn(idx).getCatalogName();
	}

	public String getSchemaName(int idx) throws ProviderException {
		return getColumn(idx).getSchemaName();
	}

	public String getTableName(int idx) throws ProviderException {
		return getColumn(idx).getTableName();
	}

	public String getColumnName(int idx) throws ProviderException {
		return getColumn(idx).getColumnName();
	}

	public String getColumnName(String name) throws ProviderException {
		return getColumn(name).getColumnName();
	}

	public String getLabel(int idx) throws ProviderException {
		return getColumn(idx).getLabel();
	}

	public int getPrecision(int idx) throws ProviderException {
		return getColumn(idx).getPrecision();
	}

	public int getPrecision(String name) throws ProviderException {
		return getColumn(name).getPrecision();
	}

	public int getScale(String name) throws ProviderException {
		return getColumn(name).getScale();
	}

	public boolean isNullable(int idx) throws ProviderException {
		return getColumn(idx).isNullable();
	}

	public boolean isAutoIncrement(int idx) throws ProviderException {
		return getColumn(idx).isAutoIncrement();
	}

	public boolean isSearchable(int idx) throws ProviderException {
		return getColumn(idx).isSearchable();
	}

	public boolean isSearchable(String name) throws ProviderException {
		return getColumn(name).isSearchable();
	}

	public boolean isCaseSensitive(int idx) throws ProviderException {
		return getColumn(idx).isCaseSensitive();
	}

	public boolean isCaseSensitive(String name) throws ProviderException {
		return getColumn(name).isCaseSensitive();
	}

	public boolean isSigned(int idx) throws ProviderException {
		return getColumn(idx).isSigned();
	}

	public boolean isSigned(String name) throws ProviderException {
		return getColumn(name).isSigned();
	}

	/**
	 * A lookup error inside getColumnIndex yields -1, so it reads here as no match.
	 */
	public boolean hasColumn(String columnName, String columnLabel) {
		return getColumn(columnName, columnLabel) != null;
	}

	/**
	 * Maps a field name, ignoring case, to the catalog, schema, table or column name. Any other
	 * field name yields the table name.
	 */
	protected String getFieldValue(ColumnMetadata column, String field) {
		if (SettingsUtils.equalsIgnoreCase("CatalogName", field))
			return column.getCatalogName();
		else if (SettingsUtils.equalsIgnoreCase("SchemaName", field))
			return column.getSchemaName();
		else if (SettingsUtils.equalsIgnoreCase("TableName", field))
			return column.getTableName();
		else if (SettingsUtils.equalsIgnoreCase("ColumnName", field))
			return column.getColumnName();
		else
			return column.getTableName();
	}

	/**
	 * Returns null rather than throwing when no column matches or the index lookup fails.
	 */
	public ColumnMetadata getColumn(String columnName, String columnLabel) {
		int idx = getColumnIndex(columnName, columnLabel);

		try {
			return idx > -1 ? getColumn(idx) : null;
		} catch (ProviderException e) {
			return null;
		}
	}

	public int getColumnIndex(String columnName, String columnLabel) {
		// A null table name together with a null alias lets a column from any table match.
		return getColumnIndex(null, columnName, columnLabel);
	}

	public int getColumnIndex(String tableAlias, String columnName,
							  String columnLabel) {
		return getColumnIndex(null, tableAlias, columnName, columnLabel);
	}

	/**
	 * For example, table "orders", alias "o", column "id" and label "order_id" match only a column
	 * whose table alias is "o" and whose label is "order_id". The table name and column name are
	 * ignored in that case. If the alias equals "ORDERS", the table name is compared instead. The
	 * first matching index wins.
	 */
	public int getColumnIndex(String tableName, String tableAlias,
							  String columnName, String columnLabel) {

		try {
			// an alias differing from the table name is matched instead of the table name
			boolean hasAlias = !SettingsUtils.isEmpty(tableAlias) && !tableAlias.equalsIgnoreCase(tableName);

			// a label differing from the column name is matched instead of the column name
			boolean hasLabel = !SettingsUtils.isEmpty(columnLabel) && !columnLabel.equalsIgnoreCase(columnName);

			ColumnMetadata column;

			for (int i = 0; i < getCount(); i++) {
				column = getColumn(i);

				// Without a distinct alias, a null tableName accepts every column. Otherwise the
				// column's table name must equal it, ignoring case.
				if (hasAlias ? tableAlias.equalsIgnoreCase(column.getTableAlias())
					: tableName == null || tableName.equalsIgnoreCase(column.getTableName())) {
					if (hasLabel) {
						if (columnLabel.equalsIgnoreCase(column.getLabel()))
							return i;
					} else if (columnName != null && columnName.equalsIgnoreCase(column.getColumnName())) {
						// When there is no distinct label, a null columnName can never match.
						return i;
					}
				}
			}

			return -1;
		} catch (Exception e) {
			// Any exception while reading the columns ends the search with -1.
			return -1;
		}
	}

	public ColumnMetadata[] toArray() {
		// The array is sized to the list, so it holds exactly the list's items in order.
		return items.toArray(new ColumnMetadata[items.size()]);
	}

	/**
	 * Returns a new list in the original order. Hidden columns are dropped unless includeHidden is
	 * set. Columns whose IsPseudoColumn option is true are kept only if the filter accepts their
	 * table and column name, while ordinary columns bypass the filter.
	 */
	public ColumnMetadataList filterColumns(String defTblName, boolean includeHidden,
											ColumnFilter filter)
		throws Exception {
		ColumnMetadataList match = new ColumnMetadataList();
		ColumnMetadata column;

		for (int cnt = 0; cnt < items.size(); cnt++) {
			column = items.get(cnt);

			if (includeHidden || !column.isHidden()) {
				if (SettingsUtils.toBoolean(column.getOption("IsPseudoColumn"), false)) {
					String colTblName = column.getTableName();

					// A pseudo-column without a table name is checked against defTblName instead.
					if (colTblName == null)
						colTblName = defTblName;

					if (!filter.accept(colTblName, column.getColumnName()))
						continue;
				}

				match.addItem(column);
			}
		}

		return match;
	}

	@Override
	public String getOption(int idx, String name) throws ProviderException {
		return getColumn(idx).getOption(name);
	}

	@Override
	public String getOption(String columnName, String name)
		throws ProviderException {
		return getColumn(columnName).getOption(name);
	}


	/**
	 * Nulls sort first. Columns are then ordered by catalog, schema, table and column name, each
	 * compared as names, ignoring case.
	 */
	public int compare(ColumnMetadata first, ColumnMetadata second) {
		if (first == null) {
			return second != null ? -1 : 0;
		} else if (second == null) {
			return 1;
		}

		int cmp;

		// Each test assigns cmp, and the chain stops at the first non-zero result. As a result,
		// the column name only decides between columns of the same catalog, schema and table.
		if ((cmp = compare(first.getCatalogName(),
			second.getCatalogName())) != 0 ||
			(cmp = compare(first.getSchemaName(),
				second.getSchemaName())) != 0 ||
			(cmp = compare(first.getTableName(),
				second.getTableName())) != 0) {
			return cmp;
		}

		return compare(first.getColumnName(),
			second.getColumnName());
	}

	protected String getColumnNameOf(ColumnMetadata column) {
		return column.getColumnName();
	}

	@Override
	protected void throwInvalidIndex(int idx) throws ProviderException {
		// When any column is present, the message names the table of column 0 as the list's table.
		if (getCount() > 0) {
			throw ErrorFactory.create(ErrorCategory.CORE, "Invalid column index [{0}] for table '{1}'.",
				Integer.valueOf(idx), getTableName(0));
		}
		throw ErrorFactory.create(ErrorCategory.CORE, "Invalid column index [{0}]", Integer.valueOf(idx));
	}

	@Override
	protected void throwInvalidName(String name) throws ProviderException {

		if (getCount() > 0) {
			throw ErrorFactory.create(ErrorCategory.CORE, "Invalid column name '{0}' for table '{1}'.", new Object[]{
				name, getTableName(0)});
		}
		throw ErrorFactory.create(ErrorCategory.CORE, "Invalid column name '{0}'.", new Object[]{name});

	}

	protected boolean matchesFilter(ColumnMetadata column, int filter, String field,
									String value) {
		// Filter code 1001 keeps non-hidden columns. Code 1002 keeps columns not flagged
		// IsPseudoColumn, and an unreadable option counts as flagged. All other codes go to the
		// base class.
		if (filter == 1001) {
			return !column.isHidden();
		} else if (filter == 1002) {
			try {
				return !SettingsUtils.toBoolean(column.getOption("IsPseudoColumn"), false);
			} catch (Exception e) {
				return false;
			}
		}

		return super.matchesFilter(column, filter, field, value);
	}

	/**
	 * Returns null for null input. Derived columns keep their subtype by using
	 * DerivedColumnMetadata.wrap.
	 */
	public static ColumnMetadata[] wrapColumns(ColumnMetadata[] columns, int platform) {
		if (columns == null)
			return null;

		ColumnMetadata[] cols = new ColumnMetadata[columns.length];

		for (int c = 0; c < columns.length; c++) {
			ColumnMetadata column = columns[c];

			// Each element is wrapped for the given platform. A null element fails the instanceof
			// test and reaches ColumnMetadata.wrap as is.
			if (column instanceof DerivedColumnMetadata)
				cols[c] = DerivedColumnMetadata.wrap((DerivedColumnMetadata) column, platform);
			else
				cols[c] = ColumnMetadata.wrap(column, platform);
		}
		return cols;
	}

    /**
     * These Object-typed overrides cast to ColumnMetadata, so any other element type raises
     * ClassCastException.
     */
    @Override
    protected boolean matchesFilter(Object column, int filter, String field, String value) {
        return matchesFilter((ColumnMetadata) column, filter, field, value);
    }

    @Override
    protected String getFieldValue(Object column, String field) {
        return getFieldValue((ColumnMetadata) column, field);
    }

    @Override
    protected String getColumnNameOf(Object column) {
        return getColumnNameOf((ColumnMetadata) column);
    }

    @Override
    public int compare(Object column1, Object column2) {
        return compare((ColumnMetadata) column1, (ColumnMetadata) column2);
    }
}
