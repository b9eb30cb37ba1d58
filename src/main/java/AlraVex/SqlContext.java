package AlraVex;

import java.util.Map;

/**
 * The statement that predicates are analysed for: its parameter values by name.
 */
public class SqlContext {
	private final Map<String, Object> parameters;

	public SqlContext(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	/**
	 * The parameter's value; null when it is not bound.
	 */
	public Object getParameter(String name) {
		return parameters.get(name);
	}
}
