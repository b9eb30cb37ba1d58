package AlraVex;

import com.google.protobuf.Value;

/**
 * The kind of a protobuf Value as a number: 1 null, 2 number, 3 string, 4 bool, 5 struct, 6 list
 * (0 when no kind is set).
 */
public class ValueKinds {

	public static int kindOf(Value value) {
		return value.getKindCase().getNumber();
	}
}
