package AlraVex;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

/**
 * One response message of an RPC: the protobuf bytes of a single gRPC message, read by the
 * response wrappers (such as OperationHandle or QueryHandle) into their message type.
 */
public class ResponseMessage {

	private final byte[] data;

	public ResponseMessage(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	/** Reads the bytes as the message type of the given parser. */
	public <T> T parse(Parser<T> parser) throws ProviderException {
		try {
			return parser.parseFrom(data);
		} catch (InvalidProtocolBufferException e) {
			throw ConfigException.fromThrowable(e, new ErrorInfo("Unable to read the response message: " + e.getMessage()));
		}
	}
}
