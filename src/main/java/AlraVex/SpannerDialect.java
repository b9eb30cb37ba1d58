/*
 * Adapts parsed SQL to the Spanner dialect by overriding hooks of SqlRewriter. Table references
 * lose the "GoogleSpanner" schema and any catalog name. Column references are rebuilt with a plain
 * table. Constants compared to a column are retyped from the column's catalog type. Column
 * definitions get mapped type names and wrapped defaults. Renaming a column, or adding a unique or
 * primary key to an existing table, is rejected.
 */
package AlraVex;

import java.sql.Types;

public class SpannerDialect extends SqlRewriter {
	/**
	 * Read only by rewriteSetClause, and set through setCatalog; while it is null, constants are
	 * left as they are.
	 */
	private ColumnMetadataList catalog;
	private ExpressionList<ExpressionItem> nestedColumns;

	@Override
	protected AliasContext rewriteTableName(AliasContext context) throws Exception {

		if (context.hasHints()) {
			this.registerHints(context.getHints());
		}
		
		String schema = context.getSchema();
		// The schema is compared ignoring case and is dropped only when it equals the dialect's
		// own name; the first builder argument is always null.
		if (SettingsUtils.equalsIgnoreCase(context.getSchema(), "GoogleSpanner")) {
			schema = null;
		}
		// Recurses into the left and right sides, so every table in a join tree is rewritten the
		// same way.
		return AliasContext.builder(null, schema, context.getName()).alias(context.getAlias()).with(context.getLeft() == null ? null : this.rewriteTableName(context.getLeft())).with(context.getRight() == null ? null : this.rewriteTableName(context.getRight())).with(context.getHints()).with(context.getAttributes()).build();
	}
	
	@Override
	protected ExpressionItem rewriteColumnType(ExpressionItem c) throws Exception {
		// For a ColumnRef, the table is rebuilt from only its name and alias; other expressions go
		// to the parent class.
		return c instanceof ColumnRef ? new ColumnRef(c.getTable() == null ? null : AliasContext.builderFor(c.getTableName()).alias(c.getTable().getAlias()).build(), c.getColumnName(), c.getAlias(), c.getTypeInfo(), c.getOrdinal()) : super.rewriteColumnType(c);
	}
	
	@Override
	protected Expression rewriteSetClause(Expression where) throws Exception {
		
		// Handles only a comparison between a column and a constant, in either order; the constant
		// is changed in place before the parent class sees the expression.
		if(where instanceof ComparisonExpr) {
			Operand left = ((ComparisonExpr)where).getLeft();
			Operand right  = ((ComparisonExpr)where).getRight();
			ExpressionItem col =null;
			ConstantNode value =null;
			if(left instanceof ExpressionItem && right instanceof ConstantNode) {
				col = (ExpressionItem)left;
				value = (ConstantNode)right;
			}
			
			if(right instanceof ExpressionItem && left instanceof ConstantNode) {
				col = (ExpressionItem)right;
				value = (ConstantNode)left;
			}
			if(col != null && catalog != null) {
				col = this.rewriteColumnType(col);
				// Retype the constant to match the column's SQL type
				try {
					// The column is looked up by name. If the lookup or a conversion throws, the
					// constant keeps its old value and rewriting goes on.
					ColumnMetadata columnInfo = catalog.getColumn(col.getColumnName());
					LiteralValue oldValue = value.getValue();
					LiteralValue newValue = null;
					// Numeric SQL types become NUMBER and BOOLEAN stays BOOLEAN. TIMESTAMP text is
					// parsed, moved to UTC and reformatted. Any other type leaves newValue null,
					// so nothing changes.
					switch (columnInfo.getDataType()) {
					
					case Types.TINYINT:
					case Types.BIGINT:
					case Types.DECIMAL:
					case Types.INTEGER:
					case Types.SMALLINT:
					case Types.FLOAT:
					case Types.DOUBLE:
						newValue = new LiteralValue(DataType.NUMBER, oldValue.toText(null));
						break;
						
					case Types.BOOLEAN:
						newValue = new LiteralValue(DataType.BOOLEAN, oldValue.toText(null));

						break;

					case Types.TIMESTAMP:
						DateTimeValue dt = DateTimeValue.parse(oldValue.toText(null));
						newValue = new LiteralValue(DataType.DATETIME, dt.toUtc().format("yyyy-MM-dd'T'HH:mm:ss.ffffffZ"));
						
						break;
						
					}
					if(newValue != null) {
						value.setValue(newValue);
					}
					
				}
				catch(Exception e) {
					
				}
				
				
				
			}
			
		}
		
	    return super.rewriteSetClause(where);
	}
	
	@Override
	protected ColumnDefinition rewriteColumnDefinition(ColumnDefinition column) throws Exception {
		
		// Maps the declared type name to a type code, then back to a dialect type name.
		column.dataType = ChunkedValue.typeNameForCode(TypeUtils.typeCodeForName(column.dataType));
		
		// NUMERIC and FLOAT64 carry neither size nor scale, so both are cleared.
		if(column.dataType.equals("NUMERIC") || column.dataType.equals("FLOAT64") ) {
			column.scale = "";
			column.size = "";
		}
		
		// A default such as 0 becomes (0), while one that starts with "(" or ends with ")" is left
		// alone.
		if(!SettingsUtils.isEmpty(column.defaultValue) &&
				!column.defaultValue.startsWith("(") &&
				!column.defaultValue.endsWith(")")) {
			column.defaultValue = "("+column.defaultValue+")";
		}
		return super.rewriteColumnDefinition(column);
	}
	
	
	@Override
    protected boolean rewriteStatement(QueryNode sql) throws Exception {
		boolean changed = false;
		if (sql instanceof AlterTableStatement) {

			if(applyCommonRewrites(sql) ) {
				changed = true;
			}
			AlterTableStatement alter=(AlterTableStatement)sql;
			AlterTable operation=alter.getOperation();
			// Renaming a column always throws, before the parent class sees the statement.
			if(operation instanceof RenameColumn  ) {
				throw DialectException.create(393220, ErrorCategory.SQL, "Rename column operation is not supported on GoogleSpanner Dialect.", new Object[0]);
			}
			else if(operation instanceof ColumnListChange) {
				ColumnListChange change=(ColumnListChange)operation;
				AliasContext tableName=this.rewriteTableName(change.getTable());
				ExpressionList columns=rewriteExpressions(change.getColumns());
				ExpressionList newColumns=rewriteExpressions(change.getNewColumns());

				// A new ColumnListChange is built only if one of its three parts came back as a
				// different object; this branch then returns without calling the parent class.
				if (tableName != change.getTable() ||  columns != change.getColumns() ||   newColumns != change.getNewColumns()) {
					alter.setOperation(new ColumnListChange(newColumns, tableName, columns));
					changed = true;
				}
				return changed;
			}
			else if(operation instanceof AddConstraint) {
				ConstraintType type=((AddConstraint)operation).getConstraint().getType();
				// Other constraint types fall through to the parent class.
				if(type == ConstraintType.UNIQUE || type == ConstraintType.PRIMARY_KEY) {
					throw DialectException.create(393220, ErrorCategory.SQL, "The keys of a table can't change; you can't add a key column to an existing table or remove a key column from an existing table.", new Object[0]);
				}
			}
		}
		else if(sql instanceof NestedStatement) {
			NestedStatement nested=(NestedStatement)sql;
			QueryNode query=nested.getStatement();
			// Stores the inner query's columns, then passes the inner query, not the wrapper, to
			// rewriteNested, whose result is returned without the parent class.
			setNestedColumns(query.getColumns());
			return this.rewriteNested(query);
		}
		return super.rewriteStatement(sql);
	}

	public void setNestedColumns(ExpressionList<ExpressionItem> nestedColumns) {
		this.nestedColumns = nestedColumns;
	}

	public void setCatalog(ColumnMetadataList catalog) {
		this.catalog = catalog;
	}
	
}
