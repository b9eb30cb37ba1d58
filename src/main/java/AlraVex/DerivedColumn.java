package AlraVex;

/**
 * A select-list item computed from an expression that is not an item itself, such as a + 1 AS s
 * or a constant; the expression is the item's value.
 */
public class DerivedColumn extends ExpressionItem {

	public DerivedColumn(Expression expression, String alias) {
		super(null, null, alias);
		this.value = expression;
	}
}
