package AlraVex;

/**
 * left operator right, e.g. a = 1, a IS NOT NULL, a LIKE 'x%'.
 */
public class ComparisonExpr extends Expression {
	private final Expression left;
	private final ComparisonOperator operator;
	private final Expression right;

	public ComparisonExpr(Expression left, ComparisonOperator operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft() {
		return left;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public Expression getRight() {
		return right;
	}
}
