package AlraVex;

public class RpcRequestFactory
{
    private final ProviderConfig context;

    public RpcRequestFactory(final ProviderConfig context)
    {
        this.context = context;
    }

    public RpcRequest newRequest(final RpcMethod method, final byte[] message, final RpcOptions options) throws ProviderException
    {
        // If the context holds a request under this attribute, that same object is reused and
        // overwritten on every call. No new request is built then.
        final RpcRequest undertest = (RpcRequest)this.context.getAttribute("__testing_rpcrequest");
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
