package AlraVex;

// A list of values that values are added to.
class CollectionDataValue extends ListDataValue {

	public CollectionDataValue(int capacity) {
		super(capacity);
	}

	public void add(DataValue value) {
		items.add(value);
	}
}
