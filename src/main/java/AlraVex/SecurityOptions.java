package AlraVex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named security options. A writable set carries values to apply; a read-only set names the
 * options whose values are asked for.
 */
class SecurityOptions {

	private final boolean readOnly;
	private final Map<String, String> values = new LinkedHashMap<>();

	SecurityOptions(boolean readOnly) {
		this.readOnly = readOnly;
	}

	// Adds an option; a read-only set takes the name only.
	SecurityOptions set(String name, String value) {
		values.put(name, value);
		return this;
	}

	boolean isReadOnly() {
		return readOnly;
	}

	boolean has(String name) {
		return values.containsKey(name);
	}

	// Stores the values in settings and returns ""; a read-only set returns the stored values of
	// its names instead, one a line ("" for an option never set).
	String applyTo(Map<String, String> settings) {
		StringBuilder answer = new StringBuilder();
		for (Map.Entry<String, String> option : values.entrySet()) {
			if (!readOnly) {
				settings.put(option.getKey(), option.getValue());
			} else {
				answer.append(answer.length() > 0 ? "\r\n" : "").append(settings.getOrDefault(option.getKey(), ""));
			}
		}
		return answer.toString();
	}
}
