package AlraVex;

/**
 * A function the rules know: its name, whether it is an aggregate, and whether it is scalar. A
 * scalar function gives one value from values the server can compute; a scalar aggregate can also
 * be computed in parts and the parts combined (COUNT, SUM, MIN, MAX), which AVG, STRING_AGG and
 * ARRAY_AGG cannot.
 */
class FunctionInfo extends AbstractNamedTypeInfo {
	private final String name;
	private final boolean scalar;
	private final boolean aggregate;

	FunctionInfo(String name, String typeName, boolean scalar, boolean aggregate) {
		super(typeName, 0, 0, 0);
		this.name = name;
		this.scalar = scalar;
		this.aggregate = aggregate;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isScalar() {
		return scalar;
	}

	@Override
	public boolean isAggregate() {
		return aggregate;
	}
}
