package AlraVex;

/**
 * Puts every response message of an RPC into a ResultHolder and logs its arrival.
 */
public class ResponseListener implements RpcOptions {

	private final EventLog logger;
	private final ResultHolder holder;

	public ResponseListener(EventLog logger, ResultHolder holder) {
		this.logger = logger;
		this.holder = holder;
	}

	@Override
	public void onMessage(ResponseMessage message) {
		holder.getResults().add(message);
		if (logger != null)
			logger.log(5, LogCategory.QUERY, "Received a response message of " + message.getData().length + " bytes.");
	}
}
