package AlraVex;

import java.util.LinkedHashMap;
import java.util.Map;

// A map from keys to collections of values, in the order the keys came; metadata describes its column.
class MapDataValue extends DataValue {

	private final ColumnMetadata metadata;
	private final Map<MapKey, CollectionDataValue> entries = new LinkedHashMap<MapKey, CollectionDataValue>();

	public MapDataValue(ColumnMetadata metadata) {
		this.metadata = metadata;
	}

	public CollectionDataValue get(MapKey key) {
		return entries.get(key);
	}

	public void put(MapKey key, CollectionDataValue values) {
		entries.put(key, values);
	}
}
