package AlraVex;

/**
 * left [NOT] IN (value, ...).
 */
public class InExpr extends Expression {
	private final Expression left;
	private final ExpressionList<Expression> values;
	private final boolean not;

	public InExpr(Expression left, ExpressionList<Expression> values, boolean not) {
		this.left = left;
		this.values = values;
		this.not = not;
	}

	public Expression getLeft() {
		return left;
	}

	public ExpressionList<Expression> getValues() {
		return values;
	}

	public boolean isNot() {
		return not;
	}
}
