package AlraVex;

/**
 * The products whose connection properties are known: this driver's, under its product name or
 * namespace.
 */
public class ProductRegistry {

	/** A cursor over the product's property table, or null for an unknown product. */
	public static PropertyCursor lookup(String name) {
		if (SettingsUtils.equalsIgnoreCase(name, DriverInfo.productName) || SettingsUtils.equalsIgnoreCase(name, DriverInfo.namespace))
			return new PropertyCursor(ConnectionProperties.INSTANCE.getProperties());
		return null;
	}
}
