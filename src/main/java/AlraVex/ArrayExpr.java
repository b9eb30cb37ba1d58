package AlraVex;

/**
 * An array of expressions, [e1, e2, ...].
 */
public class ArrayExpr extends Expression {
	private final Expression[] elements;

	public ArrayExpr(Expression[] elements) {
		this.elements = elements;
	}

	public Expression[] getElements() {
		return elements;
	}
}
