package AlraVex;

import java.util.List;

/**
 * Writes the statement tree as SQL text of a dialect. The dialect's hooks, and the function
 * handler when one is registered, come first; what they leave (null) is written in the standard
 * form here. Statements are written by an IdentifierUtil over this renderer.
 */
public class ExpressionRenderer {
	private final BaseDialect dialect;
	private QuotingConfig quoting;
	private FunctionHandler handler;
	private String sql;

	protected ExpressionRenderer(BaseDialect dialect) {
		this.dialect = dialect;
		this.quoting = dialect.getIdentifierQuoting();
	}

	public static ExpressionRenderer create(BaseDialect dialect) {
		return new ExpressionRenderer(dialect);
	}

	public BaseDialect getDialect() {
		return dialect;
	}

	/**
	 * The handler asked first for every node; its non-null text is the node's text.
	 */
	public void register(FunctionHandler handler) {
		this.handler = handler;
	}

	public void setQuoting(QuotingConfig quoting) {
		this.quoting = quoting;
	}

	public QuotingConfig getQuoting() {
		return quoting;
	}

	/**
	 * Writes the statement; toSql gives the text afterwards.
	 */
	public String render(QueryNode statement) throws Exception {
		IdentifierUtil builder = new IdentifierUtil(this);
		builder.render(statement);
		sql = builder.getSql();
		return sql;
	}

	/**
	 * The text of the last statement written.
	 */
	public String toSql() {
		return sql;
	}

	public String render(Expression expr) throws Exception {
		String text = handler == null ? null : handler.handle(expr);
		if (text == null) {
			text = dialect.expressionToSql(expr);
		}
		if (text != null) {
			return text;
		}
		if (expr == null) {
			return "NULL";
		} else if (expr instanceof ConstantNode) {
			return constant((ConstantNode) expr);
		} else if (expr instanceof FunctionCall) {
			return function((FunctionCall) expr);
		} else if (expr instanceof DerivedColumn) {
			return render(((DerivedColumn) expr).getValue());
		} else if (expr instanceof ExpressionItem) {
			ExpressionItem item = (ExpressionItem) expr;
			String column = item instanceof WildcardAllFilter ? "*" : name(item.getColumnName());
			return item.getTable() == null || !quoting.isQualify() ? column : qualifier(item.getTable()) + "." + column;
		} else if (expr instanceof ComparisonExpr) {
			ComparisonExpr comparison = (ComparisonExpr) expr;
			return render(comparison.getLeft()) + " " + comparison.getOperator().getSymbol() + " " + render(comparison.getRight());
		} else if (expr instanceof CompoundExpr) {
			CompoundExpr compound = (CompoundExpr) expr;
			StringBuilder builder = new StringBuilder();
			for (Expression condition : compound.getConditions()) {
				builder.append(builder.length() == 0 ? "" : compound.getOperator() == LogicalOperator.And ? " AND " : " OR ");
				builder.append(condition instanceof CompoundExpr ? "(" + render(condition) + ")" : render(condition));
			}
			return builder.toString();
		} else if (expr instanceof UnaryExpr) {
			return "NOT (" + render(((UnaryExpr) expr).getOperand()) + ")";
		} else if (expr instanceof InExpr) {
			InExpr in = (InExpr) expr;
			return render(in.getLeft()) + (in.isNot() ? " NOT IN (" : " IN (") + list(in.getValues()) + ")";
		} else if (expr instanceof BinaryExpr) {
			BinaryExpr binary = (BinaryExpr) expr;
			return operand(binary.getLeft()) + " " + binary.getName() + " " + operand(binary.getRight());
		} else if (expr instanceof ArrayExpr) {
			StringBuilder builder = new StringBuilder("[");
			for (Expression element : ((ArrayExpr) expr).getElements()) {
				builder.append(builder.length() == 1 ? "" : ", ").append(render(element));
			}
			return builder.append("]").toString();
		}
		throw DialectException.create(393220, ErrorCategory.SQL, "The expression {0} cannot be written as SQL.", new Object[] {expr.getClass().getSimpleName()});
	}

	/**
	 * A name as SQL text, quoted as the quoting says.
	 */
	public String name(String name) {
		return quoting.name(name);
	}

	/**
	 * A table's name as SQL text: [catalog.][schema.]name.
	 */
	public String tableName(MatcherContext table) {
		StringBuilder builder = new StringBuilder();
		for (String part : new String[] {table.getCatalog(), table.getSchema(), table.getName()}) {
			if (part != null) {
				builder.append(builder.length() == 0 ? "" : ".").append(name(part));
			}
		}
		return builder.toString();
	}

	/**
	 * The expressions as SQL text, separated by commas.
	 */
	public String list(List<? extends Expression> expressions) throws Exception {
		StringBuilder builder = new StringBuilder();
		for (Expression expr : expressions) {
			builder.append(builder.length() == 0 ? "" : ", ").append(render(expr));
		}
		return builder.toString();
	}

	// a column's qualifier: the table's alias, or its name
	private String qualifier(AliasContext table) {
		return table.getAlias() != null ? name(table.getAlias()) : tableName(table);
	}

	// an operand of arithmetic; an inner operation is put in parentheses
	private String operand(Expression expr) throws Exception {
		return expr instanceof BinaryExpr ? "(" + render(expr) + ")" : render(expr);
	}

	private String constant(ConstantNode constant) {
		if (constant.isParameter()) {
			return quoting.parameter(constant.getName(), constant.getIndex() == null ? 0 : constant.getIndex().intValue(0));
		}
		String text = dialect.literalToSql(constant);
		if (text != null) {
			return text;
		}
		LiteralValue literal = constant.getLiteral();
		if (literal == null || literal.getType() == DataType.NULL || literal.getValue() == null) {
			return "NULL";
		}
		text = literal.asString("").trim();
		switch (literal.getType()) {
		case NUMBER:
			// A text that is no number (say, a retyped string) is written as a string.
			if (text.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?")) {
				return text;
			}
			break;
		case BOOLEAN:
			if (text.equals("1") || text.equalsIgnoreCase("true")) {
				return "TRUE";
			} else if (text.equals("0") || text.equalsIgnoreCase("false")) {
				return "FALSE";
			}
			break;
		case DATETIME:
			return "TIMESTAMP " + string(text);
		default:
			break;
		}
		return string(literal.asString(""));
	}

	// a string literal as the dialect writes one, else with doubled quotes
	private String string(String text) {
		String sql = dialect.literalToSql(new ConstantNode(DataType.STRING, text));
		return sql != null ? sql : "'" + text.replace("'", "''") + "'";
	}

	private String function(FunctionCall call) throws Exception {
		String name = call.hasFnPrefix() ? call.getName().substring(3).trim() : call.getName();
		ExpressionList<Expression> arguments = call.getArguments();
		StringBuilder builder = new StringBuilder();
		if (name.equalsIgnoreCase("CASE")) {
			// CASE(operand or null, when, then, ..., else)
			builder.append("CASE");
			if (arguments.get(0) != null) {
				builder.append(" ").append(render(arguments.get(0)));
			}
			int i = 1;
			for (; i + 1 < arguments.size(); i += 2) {
				builder.append(" WHEN ").append(render(arguments.get(i))).append(" THEN ").append(render(arguments.get(i + 1)));
			}
			if (i < arguments.size()) {
				builder.append(" ELSE ").append(render(arguments.get(i)));
			}
			return builder.append(" END").toString();
		}
		if (name.equalsIgnoreCase("CAST") && arguments.size() >= 2 && arguments.get(1) instanceof ConstantNode) {
			// CAST(x, 'type'[, size[, scale]])
			builder.append("CAST(").append(render(arguments.get(0))).append(" AS ").append(arguments.get(1).getLiteral().asString(""));
			for (int i = 2; i < arguments.size(); i++) {
				builder.append(i == 2 ? "(" : ",").append(arguments.get(i).getLiteral() == null ? render(arguments.get(i)) : arguments.get(i).getLiteral().asString(""));
			}
			return builder.append(arguments.size() > 2 ? "))" : ")").toString();
		}
		builder.append(name).append("(").append(call.isDistinct() ? "DISTINCT " : "").append(list(arguments));
		if (call.getOrderBy() != null && !call.getOrderBy().isEmpty()) {
			builder.append(" ORDER BY ").append(orderBy(call.getOrderBy()));
		}
		return builder.append(")").toString();
	}

	/**
	 * Sort items as SQL text: expression[ DESC][ NULLS FIRST|LAST], separated by commas.
	 */
	public String orderBy(List<RowData> items) throws Exception {
		StringBuilder builder = new StringBuilder();
		for (RowData item : items) {
			builder.append(builder.length() == 0 ? "" : ", ").append(render(item.getExpression()));
			builder.append(item.getDirection() == SortDirection.Desc ? " DESC" : "");
			if (item.hasNullOrdering()) {
				builder.append(item.isNullsFirst() ? " NULLS FIRST" : " NULLS LAST");
			}
		}
		return builder.toString();
	}
}
