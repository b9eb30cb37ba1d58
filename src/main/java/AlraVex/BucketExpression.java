package AlraVex;

/**
 * The value of NTILE: the bucket a row falls in when the rows of its partition, in the window's
 * order, are split into a number of buckets.
 */
public class BucketExpression extends SqlExpression {

	private long buckets;
	private ExpressionList<SqlExpression> partitionBy;
	private ExpressionList<SqlExpression> orderBy;

	public BucketExpression(long buckets) {
		this.buckets = buckets;
	}

	public void initialize(long buckets, ExpressionList<SqlExpression> partitionBy, ExpressionList<SqlExpression> orderBy) {
		this.buckets = buckets;
		this.partitionBy = partitionBy;
		this.orderBy = orderBy;
	}
}
