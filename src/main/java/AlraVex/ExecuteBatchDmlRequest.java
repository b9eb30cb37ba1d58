package AlraVex;

import java.util.List;

import com.google.protobuf.ByteString;
import com.google.spanner.v1.TransactionSelector;

/**
 * The ExecuteBatchDml request: DML statements run in order in a transaction.
 */
public class ExecuteBatchDmlRequest {

	private final com.google.spanner.v1.ExecuteBatchDmlRequest.Builder request = com.google.spanner.v1.ExecuteBatchDmlRequest.newBuilder();

	public void setSession(String session) {
		request.setSession(session);
	}

	public void setStatements(List<String> statements) {
		request.clearStatements();
		for (String sql : statements)
			request.addStatements(com.google.spanner.v1.ExecuteBatchDmlRequest.Statement.newBuilder().setSql(sql));
	}

	public void setSequenceNumber(long seqno) {
		request.setSeqno(seqno);
	}

	public void setTransactionId(ByteString id) {
		request.setTransaction(TransactionSelector.newBuilder().setId(id));
	}

	public com.google.spanner.v1.ExecuteBatchDmlRequest build() {
		return request.build();
	}
}
