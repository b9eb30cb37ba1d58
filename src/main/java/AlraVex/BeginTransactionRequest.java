package AlraVex;

import com.google.spanner.v1.TransactionOptions;

/**
 * The BeginTransaction request: mode 0 begins a read-write transaction, mode 1 a strong read-only
 * one.
 */
public class BeginTransactionRequest {

	private final com.google.spanner.v1.BeginTransactionRequest.Builder request = com.google.spanner.v1.BeginTransactionRequest.newBuilder();
	private int mode;

	public void setSession(String session) {
		request.setSession(session);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public com.google.spanner.v1.BeginTransactionRequest build() {
		TransactionOptions.Builder options = TransactionOptions.newBuilder();
		if (mode == 1)
			options.setReadOnly(TransactionOptions.ReadOnly.newBuilder().setStrong(true));
		else
			options.setReadWrite(TransactionOptions.ReadWrite.getDefaultInstance());
		return request.setOptions(options).build();
	}
}
