package AlraVex;

/**
 * The operator that joins the conditions of a CompoundExpr.
 */
public enum LogicalOperator {
	And,
	Or
}
