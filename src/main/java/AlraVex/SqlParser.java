package AlraVex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads SQL text into the statement tree, by recursive descent over the statement's tokens. A
 * dialect may override parseStatement and parseAlterTable; the parser calls both through the
 * object it is.
 */
public class SqlParser {
	static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
			"SELECT", "FROM", "WHERE", "GROUP", "ORDER", "BY", "HAVING", "LIMIT", "OFFSET", "UNION", "ALL",
			"DISTINCT", "JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "ON", "AS", "AND", "OR",
			"NOT", "IN", "IS", "LIKE", "NULL", "CASE", "WHEN", "THEN", "ELSE", "END", "SET", "VALUES", "INTO",
			"TOP", "ASC", "DESC", "NULLS", "INSERT", "UPSERT", "UPDATE", "DELETE", "CREATE", "ALTER", "DROP",
			"TABLE", "VIEW", "CALL"));

	private int parameterCount;

	/**
	 * The statement of the SQL text. A text that does not parse gives a statement that carries the
	 * driver's error, which the statement handle throws.
	 */
	public ParsedStatement2 parse(String sql) {
		return parse(new ParsedStatement(sql));
	}

	public ParsedStatement2 parse(ParsedStatement statement) {
		try {
			if (statement.getError() != null) {
				throw statement.getError();
			}
			parameterCount = 0;
			statement.setPosition(0);
			// The JDBC escape {call name(...)} is read as the statement inside the braces.
			boolean escaped = accept(statement, "{");
			QueryNode node = parseStatement(statement);
			if (escaped) {
				expect(statement, "}");
			}
			accept(statement, ";");
			if (statement.getFirstToken().getKind() != Token.END) {
				throw unexpected(statement, "the end of the statement");
			}
			return new ParsedStatement2(node);
		} catch (Exception e) {
			return ParsedStatement2.failed(statement.getSql(), e);
		}
	}

	/**
	 * Reads one statement from the current token.
	 */
	public QueryNode parseStatement(ParsedStatement s) throws Exception {
		Token first = s.getFirstToken();
		if (first.matches("SELECT") || first.matches("(")) {
			return parseQuery(s);
		} else if (first.matches("INSERT") || first.matches("UPSERT")) {
			return parseInsert(s);
		} else if (first.matches("UPDATE")) {
			return parseUpdate(s);
		} else if (first.matches("DELETE")) {
			return parseDelete(s);
		} else if (first.matches("CREATE")) {
			for (int i = 1; i <= 4 && !s.peek(i).matches("TABLE"); i++) {
				if (s.peek(i).matches("VIEW")) {
					return new ViewDefinition(s, this);
				}
			}
			return parseCreateTable(s);
		} else if (first.matches("ALTER")) {
			expect(s, "ALTER");
			expect(s, "TABLE");
			AliasContext table = parseTableName(s, false);
			return new AlterTableStatement(null, table, (AlterTable) parseAlterTable(s));
		} else if (first.matches("DROP")) {
			return parseDrop(s);
		} else if (first.matches("CALL")) {
			return parseCall(s);
		}
		throw unexpected(s, "a statement");
	}

	/**
	 * Reads the action of ALTER TABLE name, from the token after the name.
	 */
	public AlterStatement parseAlterTable(ParsedStatement s) throws Exception {
		if (accept(s, "ADD")) {
			if (s.getFirstToken().matches("CONSTRAINT") || s.getFirstToken().matches("PRIMARY") || s.getFirstToken().matches("UNIQUE")) {
				return new AddConstraint(parseConstraint(s));
			}
			accept(s, "COLUMN");
			return new AlterTable(AlterAction.ADD_COLUMN, listOf(parseColumnDefinition(s)));
		} else if (accept(s, "ALTER")) {
			accept(s, "COLUMN");
			return new AlterTable(AlterAction.ALTER_COLUMN, listOf(parseColumnDefinition(s)));
		} else if (accept(s, "DROP")) {
			if (accept(s, "PRIMARY")) {
				expect(s, "KEY");
				return new AlterTable(AlterAction.DROP_PRIMARY_KEY, null);
			}
			accept(s, "COLUMN");
			return new AlterTable(AlterAction.DROP_COLUMN, listOf(new ColumnDefinition(identifier(s))));
		} else if (accept(s, "RENAME")) {
			expect(s, "COLUMN");
			String name = identifier(s);
			expect(s, "TO");
			return new RenameColumn(name, identifier(s));
		}
		throw unexpected(s, "ADD, ALTER, DROP or RENAME");
	}

	/**
	 * Reads CREATE [OR REPLACE] [LOCAL] VIEW name [(columns)] [SQL SECURITY INVOKER|DEFINER] AS
	 * query into the view.
	 */
	void readView(ParsedStatement s, ViewDefinition view) throws Exception {
		expect(s, "CREATE");
		if (accept(s, "OR")) {
			expect(s, "REPLACE");
			view.orReplace = true;
		}
		view.local = accept(s, "LOCAL");
		expect(s, "VIEW");
		view.setTable(parseTableName(s, false));
		if (accept(s, "(")) {
			do {
				view.viewColumns.add(new ColumnRef(identifier(s)));
			} while (accept(s, ","));
			expect(s, ")");
		}
		if (accept(s, "SQL")) {
			expect(s, "SECURITY");
			view.sqlSecurityInvoker = accept(s, "INVOKER");
			if (!view.sqlSecurityInvoker) {
				expect(s, "DEFINER");
			}
		}
		expect(s, "AS");
		int start = s.getPosition();
		view.viewQuery = parseQuery(s);
		view.queryText = s.getText(start, s.getPosition());
	}

	// SELECT ... {UNION [ALL] SELECT ...} [ORDER BY ...] [LIMIT n] [OFFSET n]
	SelectBuilder parseQuery(ParsedStatement s) throws Exception {
		SelectBuilder select = parseSelectCore(s);
		while (accept(s, "UNION")) {
			boolean all = accept(s, "ALL");
			if (!all) {
				accept(s, "DISTINCT");
			}
			select.getUnions().add(new UnionQuery(all, parseSelectCore(s)));
		}
		if (accept(s, "ORDER")) {
			expect(s, "BY");
			select.setOrderBy(parseOrderBy(s));
		}
		if (accept(s, "LIMIT")) {
			select.setLimit(parseCount(s));
		}
		if (accept(s, "OFFSET")) {
			select.setOffset(parseCount(s));
		}
		return select;
	}

	private SelectBuilder parseSelectCore(ParsedStatement s) throws Exception {
		if (accept(s, "(")) {
			SelectBuilder inner = parseQuery(s);
			expect(s, ")");
			return inner;
		}
		expect(s, "SELECT");
		SelectBuilder select = new SelectBuilder(null);
		if (accept(s, "DISTINCT")) {
			select.setDistinct(true);
		} else {
			accept(s, "ALL");
		}
		if (accept(s, "TOP")) {
			select.setTop(parseCount(s));
		}
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		do {
			items.add(parseSelectItem(s));
		} while (accept(s, ","));
		select.setSelectList(items);
		if (accept(s, "FROM")) {
			do {
				select.getSources().add(parseSource(s));
			} while (accept(s, ","));
		}
		if (accept(s, "WHERE")) {
			select.setWhere(parseExpression(s));
		}
		if (accept(s, "GROUP")) {
			expect(s, "BY");
			do {
				select.getGroupBy().add(parseExpression(s));
			} while (accept(s, ","));
		}
		if (accept(s, "HAVING")) {
			select.setHaving(parseExpression(s));
		}
		return select;
	}

	private ExpressionItem parseSelectItem(ParsedStatement s) throws Exception {
		if (accept(s, "*")) {
			return new WildcardAllFilter();
		}
		// name.* or schema.name.*
		int parts = 0;
		while (isName(s.peek(2 * parts)) && s.peek(2 * parts + 1).matches(".")) {
			parts++;
			if (s.peek(2 * parts).matches("*")) {
				List<String> names = new ArrayList<String>();
				for (int i = 0; i < parts; i++) {
					names.add(identifier(s));
					s.next();
				}
				s.next();
				return new WildcardAllFilter(qualifier(names, names.size()));
			}
		}
		Expression expression = parseExpression(s);
		String alias = parseAlias(s);
		if (expression instanceof ExpressionItem) {
			ExpressionItem item = (ExpressionItem) expression;
			if (alias != null) {
				item.setAlias(alias);
			}
			return item;
		}
		return new DerivedColumn(expression, alias);
	}

	// source {[INNER|LEFT|RIGHT|FULL [OUTER]|CROSS] JOIN source [ON condition]}
	private AliasContext parseSource(ParsedStatement s) throws Exception {
		AliasContext left = parsePrimarySource(s);
		while (true) {
			String joinType;
			if (accept(s, "JOIN")) {
				joinType = "INNER";
			} else if (s.getFirstToken().matches("INNER") || s.getFirstToken().matches("CROSS")) {
				joinType = s.next().getText().toUpperCase();
				expect(s, "JOIN");
			} else if (s.getFirstToken().matches("LEFT") || s.getFirstToken().matches("RIGHT") || s.getFirstToken().matches("FULL")) {
				joinType = s.next().getText().toUpperCase();
				accept(s, "OUTER");
				expect(s, "JOIN");
			} else {
				return left;
			}
			AliasContext right = parsePrimarySource(s);
			Expression condition = null;
			if (!"CROSS".equals(joinType)) {
				expect(s, "ON");
				condition = parseExpression(s);
			}
			left = AliasContext.join(left, joinType, right, condition);
		}
	}

	// (query) alias | [catalog.][schema.]name [alias] | function(arguments) [alias]
	private AliasContext parsePrimarySource(ParsedStatement s) throws Exception {
		if (accept(s, "(")) {
			SelectBuilder query = parseQuery(s);
			expect(s, ")");
			return AliasContext.from(query).withAlias(parseAlias(s)).build();
		}
		List<String> names = qualifiedName(s);
		if (s.getFirstToken().matches("(")) {
			FunctionCall function = new FunctionCall(names.get(names.size() - 1), null, parseArguments(s));
			return AliasContext.function(function, parseAlias(s));
		}
		AliasContext table = qualifier(names, names.size());
		return AliasContext.builder(table.getCatalog(), table.getSchema(), table.getName()).alias(parseAlias(s)).build();
	}

	private AliasContext parseTableName(ParsedStatement s, boolean withAlias) throws Exception {
		List<String> names = qualifiedName(s);
		AliasContext table = qualifier(names, names.size());
		return withAlias ? AliasContext.builder(table.getCatalog(), table.getSchema(), table.getName()).alias(parseAlias(s)).build() : table;
	}

	private ResultList<RowData> parseOrderBy(ParsedStatement s) throws Exception {
		ResultList<RowData> items = new ResultList<RowData>();
		do {
			Expression expression = parseExpression(s);
			SortDirection direction = accept(s, "DESC") ? SortDirection.Desc : SortDirection.Asc;
			if (direction == SortDirection.Asc) {
				accept(s, "ASC");
			}
			boolean nullOrdering = false;
			boolean nullsFirst = false;
			if (accept(s, "NULLS")) {
				nullOrdering = true;
				nullsFirst = accept(s, "FIRST");
				if (!nullsFirst) {
					expect(s, "LAST");
				}
			}
			items.add(new RowData(expression, direction, nullOrdering, nullsFirst));
		} while (accept(s, ","));
		return items;
	}

	// a number or a parameter, as given to LIMIT, OFFSET and TOP
	private ConstantNode parseCount(ParsedStatement s) throws Exception {
		Token token = s.getFirstToken();
		if (token.getKind() == Token.NUMBER || token.getKind() == Token.PARAMETER) {
			return (ConstantNode) parsePrimary(s);
		}
		throw unexpected(s, "a number or a parameter");
	}

	private QueryNode parseInsert(ParsedStatement s) throws Exception {
		boolean upsert = s.next().matches("UPSERT");
		accept(s, "INTO");
		InsertStatement insert = new InsertStatement(null, parseTableName(s, false), upsert);
		List<String> names = null;
		if (accept(s, "(")) {
			names = new ArrayList<String>();
			do {
				names.add(identifier(s));
			} while (accept(s, ","));
			expect(s, ")");
		}
		expect(s, "VALUES");
		do {
			int start = s.getFirstToken().getStart();
			expect(s, "(");
			ExpressionList<Expression> values = new ExpressionList<Expression>();
			do {
				values.add(parseExpression(s));
			} while (accept(s, ","));
			expect(s, ")");
			if (names != null && names.size() != values.size()) {
				throw error("Malformed SQL Statement: the row at position {0} has {1} values for {2} columns.", start, values.size(), names.size());
			}
			ExpressionList<ExpressionItem> row = new ExpressionList<ExpressionItem>();
			for (int i = 0; i < values.size(); i++) {
				ColumnRef column = new ColumnRef(names == null ? null : names.get(i));
				column.setValue(values.get(i));
				row.add(column);
			}
			insert.addRow(row);
		} while (accept(s, ","));
		return insert;
	}

	private QueryNode parseUpdate(ParsedStatement s) throws Exception {
		expect(s, "UPDATE");
		UpdateStatement update = new UpdateStatement(null, parseTableName(s, true));
		expect(s, "SET");
		ExpressionList<ExpressionItem> items = new ExpressionList<ExpressionItem>();
		do {
			List<String> names = qualifiedName(s);
			ColumnRef column = new ColumnRef(names.size() > 1 ? qualifier(names, names.size() - 1) : null, names.get(names.size() - 1));
			expect(s, "=");
			column.setValue(parseExpression(s));
			items.add(column);
		} while (accept(s, ","));
		update.setColumns(items);
		if (accept(s, "WHERE")) {
			update.setWhere(parseExpression(s));
		}
		return update;
	}

	private QueryNode parseDelete(ParsedStatement s) throws Exception {
		expect(s, "DELETE");
		accept(s, "FROM");
		DeleteStatement delete = new DeleteStatement(null, parseTableName(s, true));
		if (accept(s, "WHERE")) {
			delete.setWhere(parseExpression(s));
		}
		return delete;
	}

	private QueryNode parseCreateTable(ParsedStatement s) throws Exception {
		expect(s, "CREATE");
		expect(s, "TABLE");
		boolean ifNotExists = accept(s, "IF");
		if (ifNotExists) {
			expect(s, "NOT");
			expect(s, "EXISTS");
		}
		CreateTableStatement create = new CreateTableStatement(null, parseTableName(s, false), ifNotExists);
		expect(s, "(");
		do {
			if (s.getFirstToken().matches("PRIMARY") || s.getFirstToken().matches("CONSTRAINT")) {
				markPrimaryKey(s, create, parseConstraint(s));
			} else {
				ColumnDefinition column = parseColumnDefinition(s);
				create.getColumnDefinitions().add(column);
				if (column.primaryKey) {
					create.getKeyColumns().add(column);
				}
			}
		} while (accept(s, ","));
		expect(s, ")");
		// The key may also follow the column list, as Spanner writes it.
		if (s.getFirstToken().matches("PRIMARY")) {
			markPrimaryKey(s, create, parseConstraint(s));
		}
		return create;
	}

	private void markPrimaryKey(ParsedStatement s, CreateTableStatement create, TableConstraint key) throws Exception {
		if (key.getType() != ConstraintType.PRIMARY_KEY) {
			throw error("Malformed SQL Statement: only a PRIMARY KEY constraint is expected before position {0}.", s.getFirstToken().getStart());
		}
		for (ExpressionItem column : key.getColumns()) {
			ColumnDefinition found = null;
			for (ColumnDefinition definition : create.getColumnDefinitions()) {
				if (definition.name.equalsIgnoreCase(column.getName())) {
					found = definition;
				}
			}
			if (found == null) {
				throw error("Malformed SQL Statement: the primary key column {0} is not defined.", column.getName());
			}
			found.primaryKey = true;
			create.getKeyColumns().add(found);
		}
	}

	// [CONSTRAINT name] PRIMARY KEY (columns) | UNIQUE (columns)
	private TableConstraint parseConstraint(ParsedStatement s) throws Exception {
		String name = accept(s, "CONSTRAINT") ? identifier(s) : null;
		ConstraintType type;
		if (accept(s, "PRIMARY")) {
			expect(s, "KEY");
			type = ConstraintType.PRIMARY_KEY;
		} else {
			expect(s, "UNIQUE");
			type = ConstraintType.UNIQUE;
		}
		expect(s, "(");
		ExpressionList<ExpressionItem> columns = new ExpressionList<ExpressionItem>();
		do {
			columns.add(new ColumnRef(identifier(s)));
		} while (accept(s, ","));
		expect(s, ")");
		return new TableConstraint(name, type, columns);
	}

	// name type[(size[, scale])] {NOT NULL | NULL | DEFAULT expression | PRIMARY KEY | AUTO_INCREMENT}
	private ColumnDefinition parseColumnDefinition(ParsedStatement s) throws Exception {
		ColumnDefinition column = new ColumnDefinition(identifier(s));
		String[] type = parseType(s);
		column.dataType = type[0];
		column.size = type[1];
		column.scale = type[2];
		while (true) {
			if (accept(s, "NOT")) {
				expect(s, "NULL");
				column.nullable = false;
			} else if (accept(s, "NULL")) {
				column.nullable = true;
			} else if (accept(s, "DEFAULT")) {
				int start = s.getPosition();
				parseExpression(s);
				column.defaultValue = s.getText(start, s.getPosition());
			} else if (accept(s, "PRIMARY")) {
				expect(s, "KEY");
				column.primaryKey = true;
			} else if (s.getFirstToken().matches("AUTO_INCREMENT") || s.getFirstToken().matches("AUTOINCREMENT")) {
				column.autoIncrement = s.next().getText();
			} else {
				return column;
			}
		}
	}

	// type[<...>][(size[, scale])]: the type name as written, its size and scale ("" when not given)
	private String[] parseType(ParsedStatement s) throws Exception {
		int start = s.getPosition();
		identifier(s);
		if (s.getFirstToken().matches("<")) {
			int depth = 0;
			do {
				Token token = s.next();
				if (token.getKind() == Token.END) {
					throw unexpected(s, "'>'");
				}
				depth += token.matches("<") ? 1 : token.matches(">") ? -1 : 0;
			} while (depth > 0);
		}
		String[] type = {s.getText(start, s.getPosition()), "", ""};
		if (accept(s, "(")) {
			type[1] = sizeText(s);
			if (accept(s, ",")) {
				type[2] = sizeText(s);
			}
			expect(s, ")");
		}
		return type;
	}

	// a number, or a word such as MAX
	private String sizeText(ParsedStatement s) throws Exception {
		Token token = s.getFirstToken();
		if (token.getKind() != Token.NUMBER && token.getKind() != Token.WORD) {
			throw unexpected(s, "a size");
		}
		return s.next().getText();
	}

	private QueryNode parseDrop(ParsedStatement s) throws Exception {
		expect(s, "DROP");
		Token kind = s.getFirstToken();
		if (!kind.matches("TABLE") && !kind.matches("VIEW")) {
			throw unexpected(s, "TABLE or VIEW");
		}
		s.next();
		boolean ifExists = accept(s, "IF");
		if (ifExists) {
			expect(s, "EXISTS");
		}
		return new DropStatement(null, kind.getText().toUpperCase(), parseTableName(s, false), ifExists);
	}

	private QueryNode parseCall(ParsedStatement s) throws Exception {
		expect(s, "CALL");
		List<String> names = qualifiedName(s);
		ExpressionList<Expression> arguments = s.getFirstToken().matches("(") ? parseArguments(s) : new ExpressionList<Expression>();
		return new CallStatement(null, qualifier(names, names.size()), new FunctionCall(names.get(names.size() - 1), null, arguments));
	}

	public Expression parseExpression(ParsedStatement s) throws Exception {
		return parseLogical(s, "OR", LogicalOperator.Or);
	}

	// OR over AND over NOT
	private Expression parseLogical(ParsedStatement s, String word, LogicalOperator operator) throws Exception {
		Expression first = operator == LogicalOperator.Or ? parseLogical(s, "AND", LogicalOperator.And) : parseNot(s);
		if (!s.getFirstToken().matches(word)) {
			return first;
		}
		ExpressionList<Expression> conditions = new ExpressionList<Expression>();
		conditions.add(first);
		while (accept(s, word)) {
			conditions.add(operator == LogicalOperator.Or ? parseLogical(s, "AND", LogicalOperator.And) : parseNot(s));
		}
		return new CompoundExpr(operator, conditions);
	}

	private Expression parseNot(ParsedStatement s) throws Exception {
		if (accept(s, "NOT")) {
			return new UnaryExpr(parseNot(s));
		}
		return parsePredicate(s);
	}

	private static final String[][] COMPARISONS = {{"=", "EQUAL"}, {"<>", "NOT_EQUAL"}, {"!=", "NOT_EQUAL"}, {"<", "LESS"}, {"<=", "LESS_EQUAL"}, {">", "GREATER"}, {">=", "GREATER_EQUAL"}};

	// a comparison, IS [NOT] NULL, [NOT] IN (values), [NOT] LIKE pattern
	private Expression parsePredicate(ParsedStatement s) throws Exception {
		Expression left = parseArithmetic(s, 0);
		for (String[] comparison : COMPARISONS) {
			if (accept(s, comparison[0])) {
				return new ComparisonExpr(left, ComparisonOperator.valueOf(comparison[1]), parseArithmetic(s, 0));
			}
		}
		if (accept(s, "IS")) {
			boolean not = accept(s, "NOT");
			expect(s, "NULL");
			return new ComparisonExpr(left, not ? ComparisonOperator.IS_NOT : ComparisonOperator.IS, ConstantNode.nullValue());
		}
		boolean not = s.getFirstToken().matches("NOT") && (s.peek(1).matches("IN") || s.peek(1).matches("LIKE"));
		if (not) {
			s.next();
		}
		if (accept(s, "IN")) {
			expect(s, "(");
			ExpressionList<Expression> values = new ExpressionList<Expression>();
			do {
				values.add(parseExpression(s));
			} while (accept(s, ","));
			expect(s, ")");
			return new InExpr(left, values, not);
		}
		if (accept(s, "LIKE")) {
			return new ComparisonExpr(left, not ? ComparisonOperator.NOT_LIKE : ComparisonOperator.LIKE, parseArithmetic(s, 0));
		}
		return left;
	}

	private static final BinaryOperator[][] LEVELS = {{BinaryOperator.PLUS, BinaryOperator.MINUS, BinaryOperator.CONCAT}, {BinaryOperator.MULTIPLY, BinaryOperator.DIVIDE, BinaryOperator.MODULUS}};

	// + - || over * / % over unary minus
	private Expression parseArithmetic(ParsedStatement s, int level) throws Exception {
		if (level == LEVELS.length) {
			return parseUnary(s);
		}
		Expression left = parseArithmetic(s, level + 1);
		while (true) {
			BinaryOperator found = null;
			for (BinaryOperator operator : LEVELS[level]) {
				if (s.getFirstToken().matches(operator.getSymbol())) {
					found = operator;
				}
			}
			if (found == null) {
				return left;
			}
			s.next();
			left = new BinaryExpr(left, found, parseArithmetic(s, level + 1));
		}
	}

	private Expression parseUnary(ParsedStatement s) throws Exception {
		if (accept(s, "+")) {
			return parseUnary(s);
		}
		if (accept(s, "-")) {
			Expression operand = parseUnary(s);
			// A negative number stays one constant; anything else is 0 - operand.
			if (operand instanceof ConstantNode && !((ConstantNode) operand).isParameter() && !((ConstantNode) operand).hasType()) {
				String text = ((ConstantNode) operand).getValue().asString("");
				return ConstantNode.number(text.startsWith("-") ? text.substring(1) : "-" + text);
			}
			return new BinaryExpr(ConstantNode.number("0"), BinaryOperator.MINUS, operand);
		}
		return parsePrimary(s);
	}

	private Expression parsePrimary(ParsedStatement s) throws Exception {
		Token token = s.getFirstToken();
		switch (token.getKind()) {
		case Token.STRING:
			s.next();
			return new ConstantNode(DataType.STRING, token.getValue());
		case Token.NUMBER:
			s.next();
			return ConstantNode.number(token.getText());
		case Token.PARAMETER:
			s.next();
			return token.getValue() == null ? new ParameterExpr(++parameterCount) : new ParameterExpr(token.getValue());
		default:
			break;
		}
		if (accept(s, "(")) {
			Expression inner = parseExpression(s);
			expect(s, ")");
			return inner;
		}
		if (accept(s, "[")) {
			List<Expression> elements = new ArrayList<Expression>();
			if (!s.getFirstToken().matches("]")) {
				do {
					elements.add(parseExpression(s));
				} while (accept(s, ","));
			}
			expect(s, "]");
			return new ArrayExpr(elements.toArray(new Expression[0]));
		}
		if (accept(s, "{")) {
			// {fn NAME(arguments)} keeps the name as "fn NAME".
			expect(s, "fn");
			String name = identifier(s);
			FunctionCall call = new FunctionCall("fn " + name, null, parseArguments(s));
			expect(s, "}");
			return call;
		}
		if (accept(s, "NULL")) {
			return ConstantNode.nullValue();
		}
		if (token.matches("TRUE") || token.matches("FALSE")) {
			s.next();
			return new ConstantNode(DataType.BOOLEAN, token.getText().toUpperCase());
		}
		if (token.matches("TIMESTAMP") && s.peek(1).getKind() == Token.STRING) {
			s.next();
			return new ConstantNode(DataType.DATETIME, s.next().getValue());
		}
		if (token.matches("CASE")) {
			return parseCase(s);
		}
		if (token.matches("CAST") && s.peek(1).matches("(")) {
			return parseCast(s);
		}
		boolean function = s.peek(1).matches("(");
		if (!isName(token) && !(function && (token.matches("LEFT") || token.matches("RIGHT")))) {
			throw unexpected(s, "an expression");
		}
		if (function) {
			String name = s.next().getValue();
			boolean distinct = s.peek(1).matches("DISTINCT");
			return new FunctionCall(name, null, parseArguments(s), distinct, null);
		}
		List<String> names = qualifiedName(s);
		return new ColumnRef(names.size() > 1 ? qualifier(names, names.size() - 1) : null, names.get(names.size() - 1));
	}

	// CASE [operand] WHEN a THEN b ... [ELSE c] END, as CASE(operand or null, a, b, ..., c)
	private Expression parseCase(ParsedStatement s) throws Exception {
		expect(s, "CASE");
		ExpressionList<Expression> arguments = new ExpressionList<Expression>();
		arguments.add(s.getFirstToken().matches("WHEN") ? null : parseExpression(s));
		expect(s, "WHEN");
		do {
			arguments.add(parseExpression(s));
			expect(s, "THEN");
			arguments.add(parseExpression(s));
		} while (accept(s, "WHEN"));
		if (accept(s, "ELSE")) {
			arguments.add(parseExpression(s));
		}
		expect(s, "END");
		return new FunctionCall("CASE", null, arguments);
	}

	// CAST(x AS type[(size[, scale])]) as CAST(x, 'type'[, size[, scale]]); CAST(x, 'type', ...) as written
	private Expression parseCast(ParsedStatement s) throws Exception {
		expect(s, "CAST");
		expect(s, "(");
		ExpressionList<Expression> arguments = new ExpressionList<Expression>();
		arguments.add(parseExpression(s));
		if (accept(s, "AS")) {
			String[] type = parseType(s);
			arguments.add(new ConstantNode(DataType.STRING, type[0]));
			for (int i = 1; i < 3 && type[i].length() > 0; i++) {
				arguments.add(Character.isDigit(type[i].charAt(0)) ? ConstantNode.number(type[i]) : new ConstantNode(DataType.STRING, type[i]));
			}
		} else {
			while (accept(s, ",")) {
				arguments.add(parseExpression(s));
			}
		}
		expect(s, ")");
		return new FunctionCall("CAST", null, arguments);
	}

	// ([DISTINCT] * | expression, ...)
	private ExpressionList<Expression> parseArguments(ParsedStatement s) throws Exception {
		expect(s, "(");
		ExpressionList<Expression> arguments = new ExpressionList<Expression>();
		accept(s, "DISTINCT");
		if (accept(s, "*")) {
			arguments.add(new WildcardAllFilter());
		} else if (!s.getFirstToken().matches(")")) {
			do {
				arguments.add(parseExpression(s));
			} while (accept(s, ","));
		}
		expect(s, ")");
		return arguments;
	}

	private String parseAlias(ParsedStatement s) throws Exception {
		if (accept(s, "AS")) {
			return identifier(s);
		}
		return isName(s.getFirstToken()) ? s.next().getValue() : null;
	}

	private List<String> qualifiedName(ParsedStatement s) throws Exception {
		List<String> names = new ArrayList<String>();
		names.add(identifier(s));
		while (accept(s, ".")) {
			names.add(identifier(s));
		}
		return names;
	}

	// the first count names as a table: [[catalog.]schema.]name
	private static AliasContext qualifier(List<String> names, int count) {
		String name = names.get(count - 1);
		String schema = count > 1 ? names.get(count - 2) : null;
		String catalog = count > 2 ? names.get(count - 3) : null;
		return new AliasContext(catalog, schema, name, null);
	}

	private String identifier(ParsedStatement s) throws Exception {
		if (!isName(s.getFirstToken())) {
			throw unexpected(s, "a name");
		}
		return s.next().getValue();
	}

	private static boolean isName(Token token) {
		return token.getKind() == Token.QUOTED_NAME || (token.getKind() == Token.WORD && !RESERVED.contains(token.getText().toUpperCase()));
	}

	private static ExpressionList listOf(Object item) {
		ExpressionList list = new ExpressionList();
		list.add(item);
		return list;
	}

	private static boolean accept(ParsedStatement s, String word) {
		if (s.getFirstToken().matches(word)) {
			s.next();
			return true;
		}
		return false;
	}

	private static void expect(ParsedStatement s, String word) throws ProviderException {
		if (!accept(s, word)) {
			throw unexpected(s, word);
		}
	}

	private static ProviderException unexpected(ParsedStatement s, String expected) {
		Token token = s.getFirstToken();
		String found = token.getKind() == Token.END ? "the end of the statement" : "'" + token.getText() + "'";
		return error("Malformed SQL Statement: expected {0} but found {1} at position {2}.", expected, found, token.getStart());
	}

	private static ProviderException error(String pattern, Object... args) {
		return ErrorFactory.create(ErrorCategory.SQL, pattern, args);
	}
}
