package AlraVex;

/**
 * Type and name checks of the engine.
 */
public class TypeUtils {

	/**
	 * True when a [catalog.][schema.]name resolves to a table: the name is given, and a catalog
	 * only with its schema.
	 */
	public static boolean resolve(String first, String second, String third) {
		return !SettingsUtils.isEmpty(third) && (SettingsUtils.isEmpty(first) || !SettingsUtils.isEmpty(second));
	}
}
