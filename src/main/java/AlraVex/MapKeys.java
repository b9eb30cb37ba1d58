package AlraVex;

// Makes map keys from values.
class MapKeys {

	/** The key of a value's plain value. */
	public static MapKey fromValue(DataValue value) {
		return new MapKey(value == null ? null : value.getObject());
	}
}
