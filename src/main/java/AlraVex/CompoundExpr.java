package AlraVex;

/**
 * Conditions joined by AND or by OR.
 */
public class CompoundExpr extends Expression {
	private final LogicalOperator operator;
	private final ExpressionList<Expression> conditions;

	public CompoundExpr(LogicalOperator operator, ExpressionList<Expression> conditions) {
		this.operator = operator;
		this.conditions = conditions;
	}

	public LogicalOperator getOperator() {
		return operator;
	}

	public ExpressionList<Expression> getConditions() {
		return conditions;
	}
}
