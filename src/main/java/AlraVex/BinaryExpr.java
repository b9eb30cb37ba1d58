package AlraVex;

/**
 * left operator right for arithmetic and concatenation.
 */
public class BinaryExpr extends Expression {
	private final Expression left;
	private final BinaryOperator operator;
	private final Expression right;

	public BinaryExpr(Expression left, BinaryOperator operator, Expression right) {
		this.left = left;
		this.operator = operator;
		this.right = right;
	}

	public Expression getLeft() {
		return left;
	}

	public BinaryOperator getOperator() {
		return operator;
	}

	/**
	 * The operator as written, such as + or ||.
	 */
	public String getName() {
		return operator.getSymbol();
	}

	public Expression getRight() {
		return right;
	}
}
