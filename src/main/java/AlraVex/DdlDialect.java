/*
 * Adapts a base SQL dialect by overriding statement parsing and SQL rendering. CREATE statements
 * with VIEW among their first three tokens become ViewDdl objects, and every other statement goes
 * to the base class. CAST with a constant type, the ALTER TABLE add, alter and drop column
 * actions, column definitions and string literals get their own rendering here. Backtick
 * identifier quoting comes from the shared QUOTE_STYLE, which is also returned as the dialect's
 * quoting.
 */
package AlraVex;

public class DdlDialect extends BaseDialect {
	/**
	 * Shared by column definitions, DROP COLUMN and getIdentifierQuoting; ALTER COLUMN quotes with
	 * QuotingConfig.DEFAULT_STYLE instead.
	 */
	private static final QuotingConfig QUOTE_STYLE = new QuotingConfig("`%s`", "@{0}", true, false, true, false, false);
	
	/**
	 * Parses a SQL statement into a query.
	 * 
	 * @param statement the SQL statement
	 * @return the query
	 */
	@Override
	public QueryNode parseStatement(ParsedStatement statement) throws Exception {
		if (statement.getFirstToken().matches("CREATE")) {
			Token[] tokens = statement.getTokens(3);
			
			// tokens[2] is null-checked because a short statement may supply fewer than three
			// tokens. CREATE VIEW v matches at index 1, and one word between CREATE and VIEW
			// matches at index 2.
			if (tokens[1].matches("VIEW") || (tokens[2] != null && tokens[2].matches("VIEW"))) {
				return new ViewDdl(statement, this);
			}
		}
		
		return super.parseStatement(statement);
	}
	
	@Override
	public String expressionToSql(Expression expr) throws Exception {
		if (expr instanceof FunctionCall) {
			FunctionCall call = (FunctionCall)expr;
			
			if (SettingsUtils.equalsIgnoreCase("CAST", call.getName())) {
				ExpressionList args = call.getArguments();
				
				// A CAST whose second argument is a constant is rewritten. The type name is resolved
				// to a code and rendered back as a type name; a size and scale after it are left out.
				if (args.size() >= 2 && args.get(1) instanceof ConstantNode) {
					ExpressionRenderer renderer = ExpressionRenderer.create(this);
					
					String typeName = ChunkedValue.typeNameForCode(TypeUtils.typeCodeForName(((Expression)args.get(1)).getLiteral().asString("")));
					
					return "CAST(" + renderer.render((Expression)args.get(0)) + " AS " + typeName + ")";
				}
			}
		}
		
		return super.expressionToSql(expr);
	}
	
	@Override
	public String alterActionToSql(AlterStatement alter) throws Exception {
		if (alter instanceof AlterTable) {
			AlterTable table = (AlterTable)alter;
			ExpressionList columns = table.getColumns();
			
			if (table.getAction() == AlterAction.ADD_COLUMN) {
				if (columns.size() != 1) {
					// Zero or several column definitions both throw, so the fragment always
					// describes exactly one column.
					throw DialectException.create(393220, ErrorCategory.SQL, "{0} action must have one column definition.", new Object[]{"Add column"});
				} else {
					// The leading space lets the caller append this fragment directly after the
					// table name.
					return " ADD COLUMN " + columnDefinitionToSql((ColumnDefinition)columns.get(0));
				}
			} else if (table.getAction() == AlterAction.ALTER_COLUMN) {
				StringBuilder builder = new StringBuilder();
				
				builder.append(" ALTER COLUMN");
				
				ColumnDefinition column = (ColumnDefinition)columns.get(0);
				
				builder.append(" ").append(QuotingConfig.DEFAULT_STYLE.quote(IdentifierUtil.normalize(column.name, QuotingConfig.DEFAULT_STYLE)));
				// Only the name and type are emitted, so nullability, default and auto-increment
				// are not changed by this action.
				builder.append(" ").append(TypeMapper.typeToSql(column.dataType, column.size, column.scale));
				
				return builder.toString();
			} else if (table.getAction() == AlterAction.DROP_COLUMN) {
				if (columns.size() != 1) {
					throw DialectException.create(393220, ErrorCategory.SQL, "{0} action must have one column definition.", new Object[]{"Drop column"});
				}
				
				StringBuilder builder = new StringBuilder();
				
				builder.append(" DROP COLUMN");
				
				ColumnDefinition column = (ColumnDefinition)columns.get(0);
				
				builder.append(" ").append(DdlDialect.QUOTE_STYLE.quote(IdentifierUtil.normalize(column.name, DdlDialect.QUOTE_STYLE)));
				
				return builder.toString();
			}
		}
		
		return super.alterActionToSql(alter);
	}
	
	@Override
	public AlterStatement parseAlterTable(ParsedStatement statement) throws Exception {
		Token[] tokens = statement.getTokens(2);
		
		// Only DROP followed by PRIMARY is rejected here; any other alteration continues in the
		// base parser.
		if (tokens != null && tokens[0].matches("DROP") && tokens[1] != null && tokens[1].matches("PRIMARY")) {
			throw DialectException.create(393220, ErrorCategory.SQL, "The keys of a table can't change; you can't add a key column to an existing table or remove a key column from an existing table.", new Object[0]);
		}
		
		return super.parseAlterTable(statement);
	}
	
	@Override
	public String columnDefinitionToSql(ColumnDefinition column) throws Exception {
		StringBuilder builder = new StringBuilder();

		// Parts are emitted in a fixed order: name, type, AUTO_INCREMENT, NOT NULL, then DEFAULT.
		builder.append(QUOTE_STYLE.quote(IdentifierUtil.normalize(column.name, QUOTE_STYLE)));
		builder.append(" ").append(TypeMapper.typeToSql(column.dataType, column.size, column.scale));
		
		if (!SettingsUtils.isEmpty(column.autoIncrement)) {
			builder.append(" ").append("AUTO_INCREMENT");
		}
		
		if (!column.nullable) {
			builder.append(" ").append("NOT NULL");
		}		
		
		if (!SettingsUtils.isEmpty(column.defaultValue)) {
			// The default value is appended as stored, without going through literalToSql.
			builder.append(" DEFAULT ").append(column.defaultValue);
		}
		
		return builder.toString();
	}
	
	
	@Override
	public String literalToSql(ConstantNode constant) {
		LiteralValue literal = constant.getLiteral();
		
		if (literal != null && literal.getType() == DataType.STRING) {
			String text = literal.asString("");
			StringBuilder quoted = new StringBuilder("'");
			
			// Backslashes and single quotes get a backslash before them, so it's becomes 'it\'s'
			// and a\b becomes 'a\\b'.
			for (int i = 0; i < text.length(); i ++) {
				char next = text.charAt(i);
				
				if (next == '\\') {
					quoted.append('\\');
				} else if (next == '\'') {
					quoted.append('\\');
				}
				
				quoted.append(next);
			}
			
			quoted.append("'");
			
			return quoted.toString();
		}
		
		// A null literal or any non-string type yields null.
		return null;
	}
	
	@Override
	public QuotingConfig getIdentifierQuoting() {
		return QUOTE_STYLE;
	}
}
