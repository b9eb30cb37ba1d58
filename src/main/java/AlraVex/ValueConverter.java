package AlraVex;

// Converts the engine's argument values to Java numbers.
public class ValueConverter {

	/** A number's value, or a text's parsed value; defaultValue for null or what does not parse. */
	public static double toDouble(Object value, double defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			return value == null ? defaultValue : Double.parseDouble(value.toString().trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}
}
