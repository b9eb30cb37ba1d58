package AlraVex;

import java.util.Hashtable;

// Source of per-instance hash seeds, and Hashtable access that passes over null keys.
class SeedGenerator {

	static long generate() {
		return System.nanoTime() ^ Double.doubleToLongBits(Math.random());
	}

	// Puts the value under the key; a null key or value is not stored.
	static void put(Hashtable table, String key, String value) {
		if (key != null && value != null) {
			table.put(key, value);
		}
	}

	// The number of entries in the table.
	static int size(Hashtable table) {
		return table.size();
	}

	// The value under the key; null when there is none.
	static Object get(Hashtable table, String key) {
		return key == null ? null : table.get(key);
	}
}
