package AlraVex;

/**
 * A typed literal value, held as the text it was written with (without quotes).
 */
public class LiteralValue implements MatchResult {
	private final DataType type;
	private final Object value;

	public LiteralValue(DataType type, String value) {
		this.type = type;
		this.value = value;
	}

	public DataType getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The value as text, or the given default when the value is null.
	 */
	public String asString(String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	public String toText(String defaultValue) {
		return asString(defaultValue);
	}

	@Override
	public String getString(String defaultValue) {
		return asString(defaultValue);
	}

	@Override
	public DataType getDataType() {
		return type;
	}

	/**
	 * The value as an int, or the given default when it is null or not a whole number.
	 */
	public int intValue(int defaultValue) {
		try {
			return value == null ? defaultValue : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	@Override
	public String toString() {
		return type + ":" + value;
	}
}
