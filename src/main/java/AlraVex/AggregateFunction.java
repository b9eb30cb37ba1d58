package AlraVex;

/**
 * Base of the aggregate SQL functions: a name, the JDBC type of the result and whether the
 * aggregate takes DISTINCT values. evaluate gives the finished value from what was collected.
 */
public abstract class AggregateFunction {

	protected final String name;
	protected final int sqlType;
	protected final boolean distinct;

	public AggregateFunction(String name, int sqlType, boolean distinct) {
		this.name = name;
		this.sqlType = sqlType;
		this.distinct = distinct;
	}

	public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;
}
