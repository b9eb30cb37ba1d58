package AlraVex;

/**
 * A function call. CASE is a call named CASE whose arguments are the operand (null for the
 * searched form), then WHEN/THEN pairs, then an optional ELSE; CAST(x AS type(n)) is a call
 * named CAST with the arguments x, 'type' and n. An ODBC escape {fn NAME(...)} keeps the name
 * "fn NAME".
 */
public class FunctionCall extends ExpressionItem {
	private final ExpressionList<Expression> arguments;
	private final boolean distinct;
	private final ResultList<RowData> orderBy;

	public FunctionCall(String name, ResultList arguments) {
		this(name, null, toExpressionList(arguments));
	}

	public FunctionCall(String name, String alias, ExpressionList arguments) {
		this(name, alias, arguments, false, null);
	}

	/**
	 * @param distinct the call's DISTINCT flag, as in COUNT(DISTINCT x)
	 * @param orderBy the ORDER BY inside the call's parentheses, or null
	 */
	public FunctionCall(String name, String alias, ExpressionList arguments, boolean distinct, ResultList<RowData> orderBy) {
		super(null, name, alias);
		this.arguments = arguments == null ? new ExpressionList<Expression>() : arguments;
		this.distinct = distinct;
		this.orderBy = orderBy;
	}

	private static ExpressionList toExpressionList(ResultList arguments) {
		if (arguments == null || arguments instanceof ExpressionList) {
			return (ExpressionList) arguments;
		}
		ExpressionList list = new ExpressionList();
		list.addAll(arguments);
		return list;
	}

	public ExpressionList<Expression> getArguments() {
		return arguments;
	}

	public ExpressionList<Expression> getParameters() {
		return arguments;
	}

	public boolean isDistinct() {
		return distinct;
	}

	public ResultList<RowData> getOrderBy() {
		return orderBy;
	}

	/**
	 * True for a name written as an ODBC escape, {fn NAME(...)}.
	 */
	public boolean hasFnPrefix() {
		return name != null && name.regionMatches(true, 0, "fn ", 0, 3);
	}

	/**
	 * Whether the call is selected under a name of its own.
	 */
	public boolean hasAlias() {
		return alias != null;
	}
}
