package AlraVex;

import java.util.Base64;

/**
 * The partitions of a PartitionQuery response. A token is given as Base64 text of its bytes.
 */
public class PartitionResponse {

	private final com.google.spanner.v1.PartitionResponse response;

	public PartitionResponse(ResponseMessage message) throws ProviderException {
		response = message.parse(com.google.spanner.v1.PartitionResponse.parser());
	}

	public int getPartitionCount() {
		return response.getPartitionsCount();
	}

	public String getPartitionToken(int index) {
		return Base64.getEncoder().encodeToString(response.getPartitions(index).getPartitionToken().toByteArray());
	}
}
