package AlraVex;

/**
 * A connection-property table: a flat array of 19-field records. Each table fills in the one
 * name it answers under; the other names answer null.
 */
public interface PropertyProvider {

	default String[] getProperties() {
		return null;
	}

	default String[] getMetadata() {
		return null;
	}

	default String[] getPropertyDefinitions() {
		return null;
	}

	default String[] getPropertyMetadata() {
		return null;
	}
}
