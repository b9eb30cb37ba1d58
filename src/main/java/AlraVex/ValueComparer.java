package AlraVex;

import java.math.BigDecimal;

/**
 * Compares two evaluated values with a comparison operator. A NULL side matches nothing but IS
 * and IS NOT; numbers (and text beside a number) compare by value, other values by their natural
 * order or else by their text.
 */
public class ValueComparer {

	public boolean matches(Object left, Object right, ComparisonOperator op) {
		if (op == ComparisonOperator.IS || op == ComparisonOperator.IS_NOT) {
			return (left == null ? right == null : left.equals(right)) == (op == ComparisonOperator.IS);
		}
		if (left == null || right == null) {
			return false;
		}
		int c = compare(left, right);
		switch (op) {
		case EQUAL:
			return c == 0;
		case NOT_EQUAL:
			return c != 0;
		case LESS:
			return c < 0;
		case LESS_EQUAL:
			return c <= 0;
		case GREATER:
			return c > 0;
		case GREATER_EQUAL:
			return c >= 0;
		default:
			throw new IllegalArgumentException("Not a value comparison: " + op);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object left, Object right) {
		if (left instanceof Number || right instanceof Number) {
			try {
				return new BigDecimal(left.toString().trim()).compareTo(new BigDecimal(right.toString().trim()));
			} catch (NumberFormatException e) {
				// not both numbers: compared as text below
			}
		}
		if (left.getClass() == right.getClass() && left instanceof Comparable) {
			return ((Comparable) left).compareTo(right);
		}
		return left.toString().compareTo(right.toString());
	}
}
