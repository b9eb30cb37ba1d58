package AlraVex;

import java.util.ArrayList;
import java.util.List;

// A list of values, by position.
class ListDataValue extends DataValue {

	protected final List<DataValue> items;

	public ListDataValue(int capacity) {
		items = new ArrayList<DataValue>(capacity);
	}

	public DataValue get(int index) {
		return items.get(index);
	}
}
