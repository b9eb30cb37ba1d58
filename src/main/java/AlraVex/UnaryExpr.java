package AlraVex;

/**
 * NOT operand.
 */
public class UnaryExpr extends Expression {
	private final Expression operand;

	public UnaryExpr(Expression operand) {
		this.operand = operand;
	}

	public Expression getOperand() {
		return operand;
	}
}
