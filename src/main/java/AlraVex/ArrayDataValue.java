package AlraVex;

import java.util.Objects;

/**
 * An array of values in arrival order, collected under the map key it belongs to; without
 * keepDuplicates a value equal to one already held is not added again.
 */
class ArrayDataValue extends CollectionDataValue {

	private final boolean keepDuplicates;
	private final MapKey key;

	public ArrayDataValue(int capacity, boolean keepDuplicates, MapKey key) {
		super(capacity);
		this.keepDuplicates = keepDuplicates;
		this.key = key;
	}

	@Override
	public void add(DataValue value) {
		for (int i = 0; !keepDuplicates && i < items.size(); i++) {
			if (Objects.equals(items.get(i).getObject(), value.getObject()))
				return;
		}
		super.add(value);
	}
}
