package AlraVex;

import com.google.longrunning.Operation;
import com.google.protobuf.Any;

/**
 * A long-running operation: its name, whether it is done, and its error or response.
 */
public class OperationHandle {

	private final Operation operation;

	public OperationHandle(ResponseMessage message) throws ProviderException {
		operation = message.parse(Operation.parser());
	}

	public boolean isDone() {
		return operation.getDone();
	}

	public String getName() {
		return operation.getName();
	}

	/** The error message; empty when the operation has no error. */
	public String getErrorMessage() {
		return operation.getError().getMessage();
	}

	public int getErrorCode() {
		return operation.getError().getCode();
	}

	public Any getResponse() {
		return operation.getResponse();
	}
}
