package AlraVex;

/**
 * Base of the SQL functions evaluated over a ValueSource: a name, the JDBC type of the result
 * (-99: taken from the arguments) and the number of arguments taken.
 */
public abstract class AbstractFunction {

	protected final String name;
	protected final int sqlType;
	protected final int minArgs;
	protected final int maxArgs;

	public AbstractFunction(String name, int sqlType, int minArgs, int maxArgs) {
		this.name = name;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	public abstract boolean isNullable();

	public abstract Object evaluate(ValueSource source, Object[] params) throws Exception;
}
