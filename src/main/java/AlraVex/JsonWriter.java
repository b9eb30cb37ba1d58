package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one JSON array or object from values put at paths under the root "/json": "/json[i]"
 * puts element i of an array, "/json/key" puts the member key of an object. Values are written in
 * the order they are put.
 */
public class JsonWriter {

	private final List<String> keys = new ArrayList<>();
	private final List<String> values = new ArrayList<>();
	private boolean array = true;
	private boolean formatted = true;

	public void setFormatted(boolean formatted) {
		this.formatted = formatted;
	}

	public void put(String path, String value, int jsonType) {
		String rest = path.substring("/json".length());
		array = rest.startsWith("[");
		keys.add(array ? null : rest.substring(1));
		if (jsonType == JsonTypes.NULL || value == null)
			values.add("null");
		else if (jsonType == JsonTypes.STRING)
			values.add(quote(value));
		else
			values.add(value);
	}

	private static String quote(String text) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else if (c == '\t')
				sb.append("\\t");
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"').toString();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(array ? "[" : "{");
		for (int i = 0; i < values.size(); i++) {
			if (i > 0)
				sb.append(',');
			if (formatted)
				sb.append("\n  ");
			if (keys.get(i) != null)
				sb.append(quote(keys.get(i))).append(formatted ? ": " : ":");
			sb.append(values.get(i));
		}
		if (formatted && !values.isEmpty())
			sb.append('\n');
		return sb.append(array ? "]" : "}").toString();
	}
}
