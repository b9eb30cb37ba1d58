package AlraVex;

/**
 * Base of the numeric SQL functions: a name, the JDBC type of the result and the number of
 * arguments taken.
 */
public abstract class MathFunction {

	protected final String name;
	protected final int sqlType;
	protected final int minArgs;
	protected final int maxArgs;

	public MathFunction(String name, int sqlType, int minArgs, int maxArgs) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public abstract Object evaluate(EvaluationContext context, Object[] args) throws Exception;

	/** Refuses an argument count outside minArgs..maxArgs. */
	protected void checkArguments(Object[] args) throws ProviderException {
		int count = args == null ? 0 : args.length;
		if (count < minArgs || count > maxArgs) {
			throw ErrorFactory.create(name, "Takes {0} to {1} arguments, {2} given.", new Object[] { minArgs, maxArgs, count });
		}
	}

	/** A SQL NULL argument. */
	protected boolean isNull(Object value) {
		return value == null;
	}

	protected Object toResult(double value) {
		return Double.valueOf(value);
	}
}
