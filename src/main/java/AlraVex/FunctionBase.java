package AlraVex;

/**
 * Base of a SQL function declared with a name and the JDBC type of its result; useVarChar tells
 * whether the text result is a VARCHAR.
 */
public abstract class FunctionBase {

	protected final String name;
	protected final int sqlType;
	protected final boolean useVarChar;

	public FunctionBase(String name, int sqlType, boolean useVarChar) {
		this.name = name;
		this.sqlType = sqlType;
		this.useVarChar = useVarChar;
	}

	public abstract Object evaluate(ValueSource source, Object[] params) throws Exception;
}
