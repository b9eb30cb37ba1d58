package AlraVex;

import java.util.HashMap;

/**
 * Supplies the function descriptors keyed by name.
 */
public interface TypeMapSource {
	public HashMap<String, ColumnDescriptor> getTypeMap();
}
