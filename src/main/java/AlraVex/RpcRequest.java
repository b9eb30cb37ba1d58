package AlraVex;

/**
 * One RPC to send: its method and target, the request message bytes, and the options that
 * receive the response messages.
 */
public abstract class RpcRequest implements RpcMethod {

	private String method;
	private String target;
	private byte[] message;
	private RpcOptions options;

	@Override
	public String getMethod() {
		return method;
	}

	@Override
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	/** Takes the method and the target of the given one. */
	public void setMethod(RpcMethod method) {
		this.method = method.getMethod();
		this.target = method.getTarget();
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public byte[] getMessage() {
		return message;
	}

	public void setMessage(byte[] message) {
		this.message = message;
	}

	public RpcOptions getOptions() {
		return options;
	}

	public void setOptions(RpcOptions options) {
		this.options = options;
	}

	/** Sends the request; every response message goes to the options. */
	public abstract void execute() throws ProviderException;
}
