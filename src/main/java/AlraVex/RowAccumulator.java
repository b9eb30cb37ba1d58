package AlraVex;

// The value an aggregate builds up row by row.
class RowAccumulator extends DataValue {

	private DataValue value;

	public DataValue getValue() {
		return value;
	}

	public void setValue(DataValue value) {
		this.value = value;
	}
}
