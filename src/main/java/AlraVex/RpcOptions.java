package AlraVex;

/**
 * What an RPC does with its response messages: each message is handed over as it arrives.
 */
public interface RpcOptions {

	void onMessage(ResponseMessage message);
}
