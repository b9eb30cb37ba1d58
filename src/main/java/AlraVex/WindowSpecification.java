package AlraVex;

// The window of an OVER clause: PARTITION BY, ORDER BY and an optional frame.
public class WindowSpecification {

	private final ExpressionList<SqlExpression> partitionBy;
	private final ExpressionList<SqlExpression> orderBy;
	private final WindowFrame frame;

	public WindowSpecification(ExpressionList<SqlExpression> partitionBy, ExpressionList<SqlExpression> orderBy, WindowFrame frame) {
		this.partitionBy = partitionBy;
		this.orderBy = orderBy;
		this.frame = frame;
	}

	public ExpressionList<SqlExpression> getPartitionBy() {
		return partitionBy;
	}

	public ExpressionList<SqlExpression> getOrderBy() {
		return orderBy;
	}

	public boolean hasFrame() {
		return frame != null;
	}
}
