package AlraVex;

/**
 * Reads a connection-property table one record at a time. A record is 19 strings: name (0),
 * type (2), default (3), allowed values (4), description (5), required (6) and shown (8).
 */
public class PropertyCursor {

	private static final int RECORD = 19;

	private final String[] table;
	private int start = -RECORD;

	public PropertyCursor(String[] table) {
		this.table = table;
	}

	/** Moves to the next record; false after the last one. */
	public boolean next() {
		if (start < table.length)
			start += RECORD;
		return start < table.length;
	}

	public String getName() {
		return table[start];
	}

	public String getDefault() {
		return table[start + 3];
	}

	/** The allowed values, or null when any value is allowed. */
	public String[] getValues() {
		return SettingsUtils.isEmpty(table[start + 4]) ? null : table[start + 4].split(",");
	}

	public String getDescription() {
		return table[start + 5];
	}

	public boolean isRequired() {
		return "true".equals(table[start + 6]);
	}

	/** Whether the property is one shown to users; the others are the engine's hidden ones. */
	public boolean isShown() {
		return "true".equals(table[start + 8]);
	}
}
