package AlraVex;

// Parses the numeric text arguments of the text scalar functions.
public class NumberParser {

	/** Puts the text's value in out[0]; false when it is not a number. */
	public static boolean tryParse(String text, double[] out) {
		try {
			out[0] = Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}

	/** Refuses a text that is not a number. */
	public static void reportInvalid(String function, String text) throws ProviderException {
		throw ErrorFactory.create(function, "'{0}' is not a valid number.", new Object[] { text });
	}
}
