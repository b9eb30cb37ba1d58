package AlraVex;

/**
 * A list of expressions; null elements are allowed (an empty CASE operand).
 */
public class ExpressionList<T> extends ResultList<T> {
	public ExpressionList() {
	}

	public T getExpression(int index) {
		return get(index);
	}
}
