package AlraVex;

/**
 * The type of a literal value.
 */
public enum DataType {
	STRING,
	NUMBER,
	BOOLEAN,
	DATETIME,
	NULL
}
