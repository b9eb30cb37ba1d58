package AlraVex;

/**
 * A plain holder for a key, value, label and description with no checks.
 */
class ConnectionOption {
	/** the key*/
	String key;
	/** the value*/
	String value;
	/** the label*/
	String label;
	/** the description*/
	String description;
}
