package AlraVex;

import java.util.ArrayList;

/**
 * A database of the instance, which the driver shows as a catalog, with its properties (such as
 * other:id and other:dialect).
 */
public class TableInfo {
	private final String name;
	private final ArrayList properties;

	/**
	 * @param properties alternating property names and values
	 */
	public TableInfo(String name, ArrayList properties) {
		this.name = name;
		this.properties = properties == null ? new ArrayList() : properties;
	}

	public String getCatalogName() {
		return name;
	}

	public String getName() {
		return name;
	}

	/**
	 * The value of the named property, as text; null when the database has none.
	 */
	public String getProperty(String key) {
		for (int i = 0; i + 1 < properties.size(); i += 2) {
			if (String.valueOf(properties.get(i)).equalsIgnoreCase(key)) {
				return SettingsUtils.asString(properties.get(i + 1));
			}
		}
		return null;
	}
}
