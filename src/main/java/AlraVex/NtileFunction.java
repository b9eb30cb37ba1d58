/*
 * Implements the NTILE window function. validate checks its call form, and setBuckets fixes the
 * bucket count from a constant integer argument. The window's partition and order lists are passed
 * into the bucket expression along with that count.
 */
package AlraVex;

import java.sql.Types;

public class NtileFunction extends AbstractWindowFunction
{
	public NtileFunction(QueryDialect dialect, ColumnMetadata info, ExecutionEnvironment env) {
		super(dialect, info, env);
	}
	
	@Override
	protected SqlExpression getOrDefaultArgument(ExpressionList params, int index, boolean aggregate) {
		// A missing argument defaults to one bucket.
		return params.size() <= index ? new BucketExpression(1L) : (SqlExpression)params.getExpression(index); // DEFAULT(1)
	}

	@Override
	public void validate(String fn, QueryNode scope, QueryNode filter, QueryNode over, boolean distinct) throws Exception {
		// *) OVER: REQUIRED
		if(over == null) requireOver(fn);
		
		// *) DISTINCT: PROHIBITED
		if(distinct) rejectDistinct(fn);
		
		// The checks run in order: OVER, DISTINCT, window frame, then scope. Only an outer,
		// standalone scope passes; any other scope reaches the throw.
		if(getWindow().hasFrame()) rejectFrame(fn);

		if (scope instanceof OuterQueryNode && scope.isStandalone())
			return;

		throw ExceptionFactory.fromInfo(new ErrorInfo(393217
				, "Only an outer scope or standalone expressions and sub-queries are allowed in the function 'NTILE'"));
	}

	@Override
	protected SqlExpression setBuckets(SqlExpression winVals, ConstantValue bucketsValue) throws Exception
	{
		int nBucketsType = bucketsValue.getSqlType();

		if ((nBucketsType != Types.INTEGER) && (nBucketsType != Types.BIGINT))
			throw ExceptionFactory.fromInfo(new ErrorInfo(393217, "Only constant integer value is allowed in the 'NTILE' argument."));

		long nBuckets = 0;
		
		// The value is unboxed according to its reported SQL type: Integer for INTEGER, Long for
		// BIGINT.
		nBuckets = (nBucketsType == Types.INTEGER) ? ((Integer)bucketsValue.getValue()).intValue()
			: ((Long)bucketsValue.getValue()).longValue();

		// Zero and negative counts are rejected; for example, NTILE(0) fails here.
		if (nBuckets <= 0L)
			throw ExceptionFactory.fromInfo(new ErrorInfo(393217, "Function 'NTILE' takes only positive integer values"));

		WindowSpecification clause = getWindow();

		((BucketExpression)winVals).initialize(nBuckets, clause.getPartitionBy(), clause.getOrderBy());

		// winVals must be a BucketExpression. It is initialized in place and returned unchanged.
		return winVals;
	}
}
