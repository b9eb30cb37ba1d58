package AlraVex;

import java.util.List;

/**
 * Builds compound conditions.
 */
public class Expressions {

	/**
	 * The conditions joined by the operator; null conditions are left out, and null when none
	 * remains.
	 */
	public static CompoundExpr combine(List conditions, LogicalOperator operator) {
		ExpressionList<Expression> list = new ExpressionList<Expression>();
		for (Object condition : conditions) {
			if (condition != null) {
				list.add((Expression) condition);
			}
		}
		return list.isEmpty() ? null : new CompoundExpr(operator, list);
	}
}
