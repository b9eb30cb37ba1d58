package AlraVex;

import com.google.protobuf.ByteString;
import com.google.spanner.v1.Transaction;

/**
 * The transaction that BeginTransaction returned.
 */
public class QueryHandle {

	private final Transaction transaction;

	public QueryHandle(ResponseMessage response) throws ProviderException {
		transaction = response.parse(Transaction.parser());
	}

	public ByteString getTransactionId() {
		return transaction.getId();
	}
}
