package AlraVex;

import com.google.protobuf.ByteString;
import com.google.spanner.v1.TransactionSelector;

/**
 * The PartitionQuery request: splits a query, in a read-only transaction, into partitions that
 * can each be read by a query request carrying the partition's token.
 */
public class PartitionQueryRequest {

	private final com.google.spanner.v1.PartitionQueryRequest.Builder request = com.google.spanner.v1.PartitionQueryRequest.newBuilder();

	public void setSql(String sql) {
		request.setSql(sql);
	}

	public void setSession(String session) {
		request.setSession(session);
	}

	public void setTransactionId(ByteString id) {
		request.setTransaction(TransactionSelector.newBuilder().setId(id));
	}

	public com.google.spanner.v1.PartitionQueryRequest build() {
		return request.build();
	}
}
