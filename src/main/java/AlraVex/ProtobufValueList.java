package AlraVex;

import com.google.protobuf.ListValue;
import com.google.protobuf.Value;

import java.util.ArrayList;

/**
 * An editable copy of the elements of a protobuf list Value; toValue builds the list Value back.
 * ChunkedValue merges chunked lists with it.
 */
public class ProtobufValueList extends ArrayList<Value> {

	public ProtobufValueList(Value listValue) {
		super(listValue.getListValue().getValuesList());
	}

	public Value toValue() {
		return Value.newBuilder().setListValue(ListValue.newBuilder().addAllValues(this)).build();
	}
}
