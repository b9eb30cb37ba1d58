package AlraVex;

import com.google.spanner.v1.ExecuteSqlRequest;

/**
 * Runs a query request: one ExecuteStreamingSql call after another on the database's session,
 * numbered from the first sequence number, and keeps the streamed messages of all calls in order.
 */
public class RequestProcessor {

	private final ResultHolder holder;
	private final int firstSequenceNumber;

	/**
	 * @param holder where the messages go; null keeps them in the request's own results
	 * @param firstSequenceNumber the sequence number of the first call in the transaction
	 */
	public RequestProcessor(ResultHolder holder, int firstSequenceNumber) {
		this.holder = holder;
		this.firstSequenceNumber = firstSequenceNumber;
	}

	public void process(QueryRequest request) throws ProviderException {
		ProviderConfig config = request.getConfig();
		ResultHolder target = holder == null ? request.getResults() : holder;
		String session = RequestBuilder.forConfig(config).withDatabase(request.getDatabase()).build();
		String method = IdentifierFormatter.qualify(config, "google.spanner.v1.Spanner/ExecuteStreamingSql");
		long seqno = firstSequenceNumber;
		for (ExecuteSqlRequest call : request.build(session)) {
			byte[] payload = IdentifierFormatter.toBytes(call.toBuilder().setSeqno(seqno++).build());
			target.getResults().addAll(SpannerRequestExecutor.sendRequest(config, method, payload, request.getDatabase()).getResults());
		}
	}
}
