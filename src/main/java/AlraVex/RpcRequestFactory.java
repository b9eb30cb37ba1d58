package AlraVex;

public class RpcRequestFactory
{
    private final ProviderConfig config;

    public RpcRequestFactory(final ProviderConfig config)
    {
        this.config = config;
    }

    public RpcRequest newRequest(final RpcMethod method, final byte[] message, final RpcOptions options) throws ProviderException
    {
        // If the config holds a request under this attribute, that same object is reused and
        // overwritten on every call. No new request is built then.
        final RpcRequest undertest = (RpcRequest)this.config.getAttribute("__testing_rpcrequest");
        if (undertest != null)
        {
            undertest.setMethod(method);
            undertest.setMessage(message);
            undertest.setOptions(options);
            return undertest;
        }
        return new DefaultRpcRequest(method, message, options);
    }
}
