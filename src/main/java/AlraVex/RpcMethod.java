package AlraVex;

/**
 * Where an RPC goes: the qualified method (endpoint and gRPC method name, see
 * IdentifierFormatter.qualify) and the Spanner resource the call acts on.
 */
public interface RpcMethod {

	String getMethod();

	/** The instance or database path the call acts on, or null. */
	String getTarget();
}
