package AlraVex;

/**
 * Base of SQL functions created in a FunctionContext, whose schemas it reads through registry,
 * and of the text scalars (ScalarFunction), which are built without one.
 */
public class BaseFunction {

	protected FunctionContext registry;
	protected String name;
	protected int sqlType;
	protected int minArgs;
	protected int maxArgs;

	public BaseFunction() {
	}

	public BaseFunction(FunctionContext context, String name, int sqlType, int minArgs, int maxArgs) {
		this.registry = context;
		this.name = name;
		this.sqlType = sqlType;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	/** A text scalar gets its arguments as strings (null stays null). */
	public Object evaluate(ValueSource source, Object[] params) throws Exception {
		String[] args = new String[params.length];
		for (int i = 0; i < params.length; i++) {
			args[i] = SettingsUtils.asString(params[i]);
		}
		return ((ScalarFunction) this).evaluate(args);
	}
}
