package AlraVex;

/**
 * A function call with an OVER clause; the window is kept as the engine gives it.
 */
public class WindowFunctionCall extends FunctionCall {
	private final Object window;

	public WindowFunctionCall(String name, String alias, ExpressionList arguments, boolean distinct, ResultList<RowData> orderBy, Object window) {
		super(name, alias, arguments, distinct, orderBy);
		this.window = window;
	}

	public Object getWindow() {
		return window;
	}
}
