package AlraVex;

import com.google.protobuf.ByteString;

/**
 * The Commit request of a transaction on a session.
 */
public class CommitRequest {

	private final com.google.spanner.v1.CommitRequest.Builder request = com.google.spanner.v1.CommitRequest.newBuilder();

	public void setSession(String session) {
		request.setSession(session);
	}

	public void setTransactionId(ByteString id) {
		request.setTransactionId(id);
	}

	public com.google.spanner.v1.CommitRequest build() {
		return request.build();
	}
}
