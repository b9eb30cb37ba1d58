package AlraVex;

/**
 * A named parameter value of a metadata query.
 */
public class ParamValue {
	private final String name;
	private final String value;

	public ParamValue(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
