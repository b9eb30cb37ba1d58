package AlraVex;

import java.util.ArrayList;

/**
 * A list of columns (or of other named rows) in the order they were added, looked up by index
 * or by name ignoring case. A subclass tells an item's name and fields and the errors it gives.
 */
public abstract class AbstractColumnList<T> {
	protected final ArrayList<T> items = new ArrayList<T>();

	protected AbstractColumnList(Object[] items) {
		for (Object item : items) {
			addItem(item);
		}
	}

	public int getCount() {
		return items.size();
	}

	public void addItem(Object item) {
		items.add((T) item);
	}

	/**
	 * Adds the items of the other list at the end, in their order.
	 */
	public void addAll(AbstractColumnList<? extends T> other) {
		items.addAll(other.items);
	}

	public Object getItem(int index) throws ProviderException {
		if (index < 0 || index >= items.size()) {
			throwInvalidIndex(index);
		}
		return items.get(index);
	}

	/**
	 * The first item whose name equals the given one, ignoring case.
	 */
	public Object getItem(String name) throws ProviderException {
		for (T item : items) {
			if (name != null && name.equalsIgnoreCase(getColumnNameOf(item))) {
				return item;
			}
		}
		throwInvalidName(name);
		return null;
	}

	/**
	 * The named field of the item; null when the item has no such field.
	 */
	protected String getFieldValue(Object item, String field) {
		return null;
	}

	protected String getColumnNameOf(Object item) {
		return null;
	}

	/**
	 * Whether the item passes the filter: its field equals the value, ignoring case (a null value
	 * passes every item).
	 */
	protected boolean matchesFilter(Object item, int filter, String field, String value) {
		return value == null || value.equalsIgnoreCase(getFieldValue(item, field));
	}

	/**
	 * The named option of an item; null when items have no options.
	 */
	public String getOption(int index, String name) throws ProviderException {
		return null;
	}

	public String getOption(String itemName, String name) throws ProviderException {
		return null;
	}

	protected void throwInvalidIndex(int index) throws ProviderException {
		throw ErrorFactory.create(ErrorCategory.CORE, "Invalid index [{0}].", Integer.valueOf(index));
	}

	protected void throwInvalidName(String name) throws ProviderException {
		throw ErrorFactory.create(ErrorCategory.CORE, "Invalid name '{0}'.", name);
	}

	/**
	 * Orders two items by their names.
	 */
	public int compare(Object first, Object second) {
		return compare(getColumnNameOf(first), getColumnNameOf(second));
	}

	/**
	 * Orders two names, ignoring case; null comes first.
	 */
	public int compare(String first, String second) {
		if (first == null || second == null) {
			return first == null ? (second == null ? 0 : -1) : 1;
		}
		return first.compareToIgnoreCase(second);
	}
}
