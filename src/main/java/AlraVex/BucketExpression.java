package AlraVex;

/**
 * The value of NTILE: the bucket a row falls in when the rows of its partition, in the window's
 * order, are split into a number of buckets. Built with a count it is that count as a BIGINT
 * constant, NTILE's default argument.
 */
public class BucketExpression extends ConstantValue {

	private long buckets;
	private ExpressionList<SqlExpression> partitionBy;
	private ExpressionList<SqlExpression> orderBy;

	public BucketExpression(long buckets) {
		super(-5, Long.valueOf(buckets));
		this.buckets = buckets;
	}

	public void initialize(long buckets, ExpressionList<SqlExpression> partitionBy, ExpressionList<SqlExpression> orderBy) {
		this.buckets = buckets;
		this.partitionBy = partitionBy;
		this.orderBy = orderBy;
	}
}
