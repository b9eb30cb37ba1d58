package AlraVex;

import com.google.rpc.Code;
import com.google.spanner.v1.ExecuteBatchDmlResponse;

/**
 * The result of an ExecuteBatchDml call: one result set per statement that ran, and the status
 * of the first statement that failed (the one right after the last result set).
 */
public class BatchResult {

	private final ExecuteBatchDmlResponse response;

	public BatchResult(ResponseMessage message) throws ProviderException {
		response = message.parse(ExecuteBatchDmlResponse.parser());
	}

	/** The error of the statement at the index, or null when it did not fail. */
	public Exception getError(int index) {
		if (index != response.getResultSetsCount() || response.getStatus().getCode() == Code.OK_VALUE)
			return null;
		Code code = Code.forNumber(response.getStatus().getCode());
		return new ProviderException(code == null ? String.valueOf(response.getStatus().getCode()) : code.name(), response.getStatus().getMessage());
	}

	public long getUpdateCount(int index) {
		return response.getResultSets(index).getStats().getRowCountExact();
	}
}
