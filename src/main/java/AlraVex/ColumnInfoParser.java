package AlraVex;

import java.util.Hashtable;

/**
 * Reads the extra information of a metadata row, written as Name=Value;Name=Value.
 */
public class ColumnInfoParser {

	/**
	 * The pairs of the text; empty for no text. A part without = is a name with an empty value.
	 */
	public Hashtable<String, String> parse(String text) {
		Hashtable<String, String> pairs = new Hashtable<String, String>();
		if (SettingsUtils.isEmpty(text)) {
			return pairs;
		}
		for (String part : text.split(";")) {
			int equals = part.indexOf('=');
			String name = (equals < 0 ? part : part.substring(0, equals)).trim();
			if (!name.isEmpty()) {
				pairs.put(name, equals < 0 ? "" : part.substring(equals + 1).trim());
			}
		}
		return pairs;
	}
}
