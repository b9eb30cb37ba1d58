package AlraVex;

import java.util.List;

/**
 * Builds compound conditions.
 */
public class Expressions {

	/**
	 * The conditions joined by the operator; null conditions are left out.
	 */
	public static CompoundExpr combine(List conditions, LogicalOperator operator) {
		ExpressionList<Expression> list = new ExpressionList<Expression>();
		for (Object condition : conditions) {
			if (condition != null) {
				list.add((Expression) condition);
			}
		}
		return new CompoundExpr(operator, list);
	}
}
