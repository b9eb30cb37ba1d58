package AlraVex;

/**
 * Describes a SQL function and the type of its result.
 */
interface ColumnDescriptor {
	String getName();

	boolean isScalar();

	boolean isAggregate();

	String getTypeName();

	int getWidth(Object[] args);

	int getDisplaySize();

	int getDecimals();

	boolean isSigned();

	boolean isCaseSensitive();

	boolean isSearchable();
}
