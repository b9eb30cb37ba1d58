package AlraVex;

/**
 * A value of the engine's data model: a plain value (a String, a number...) when built with one;
 * the subclasses are the lists, maps and row accumulators.
 */
class DataValue {

	private final Object object;

	public DataValue(Object object) {
		this.object = object;
	}

	protected DataValue() {
		this(null);
	}

	/** The plain value; null for a list, a map or an accumulator. */
	public Object getObject() {
		return object;
	}
}
