package AlraVex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientInterceptors;
import io.grpc.Grpc;
import io.grpc.InsecureChannelCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.TlsChannelCredentials;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.MetadataUtils;

/**
 * Sends an RPC as a gRPC call with the request and response messages passed as bytes. The
 * method is a qualified one ("http://host:port/service/Method" for plain text, "https://..." for
 * TLS); a method whose name has "Streaming" in it is server-streaming, any other is unary. The
 * target goes in the google-cloud-resource-prefix header.
 */
public class DefaultRpcRequest extends RpcRequest {

	/** One channel per endpoint, kept for the life of the program. */
	private static final Map<String, ManagedChannel> channels = new ConcurrentHashMap<>();

	private static final Metadata.Key<String> RESOURCE_PREFIX =
			Metadata.Key.of("google-cloud-resource-prefix", Metadata.ASCII_STRING_MARSHALLER);

	private static final MethodDescriptor.Marshaller<byte[]> BYTES = new MethodDescriptor.Marshaller<byte[]>() {
		@Override
		public InputStream stream(byte[] value) {
			return new ByteArrayInputStream(value);
		}

		@Override
		public byte[] parse(InputStream stream) {
			try {
				return stream.readAllBytes();
			} catch (IOException e) {
				throw Status.INTERNAL.withCause(e).asRuntimeException();
			}
		}
	};

	public DefaultRpcRequest(RpcMethod method, byte[] message, RpcOptions options) {
		if (method != null)
			setMethod(method);
		setMessage(message);
		setOptions(options);
	}

	@Override
	public void execute() throws ProviderException {
		URI uri = URI.create(getMethod());
		String fullName = uri.getPath().substring(1);
		boolean streaming = MethodDescriptor.extractBareMethodName(fullName).contains("Streaming");
		MethodDescriptor<byte[], byte[]> descriptor = MethodDescriptor.<byte[], byte[]>newBuilder()
				.setType(streaming ? MethodDescriptor.MethodType.SERVER_STREAMING : MethodDescriptor.MethodType.UNARY)
				.setFullMethodName(fullName)
				.setRequestMarshaller(BYTES)
				.setResponseMarshaller(BYTES)
				.build();
		Channel channel = channels.computeIfAbsent(uri.getScheme() + "://" + uri.getRawAuthority(),
				key -> Grpc.newChannelBuilder(uri.getRawAuthority(), "http".equals(uri.getScheme())
						? InsecureChannelCredentials.create() : TlsChannelCredentials.create()).build());
		if (!SettingsUtils.isEmpty(getTarget())) {
			Metadata headers = new Metadata();
			headers.put(RESOURCE_PREFIX, getTarget());
			channel = ClientInterceptors.intercept(channel, MetadataUtils.newAttachHeadersInterceptor(headers));
		}
		try {
			if (streaming) {
				Iterator<byte[]> responses = ClientCalls.blockingServerStreamingCall(channel, descriptor, CallOptions.DEFAULT, getMessage());
				while (responses.hasNext())
					getOptions().onMessage(new ResponseMessage(responses.next()));
			} else {
				getOptions().onMessage(new ResponseMessage(ClientCalls.blockingUnaryCall(channel, descriptor, CallOptions.DEFAULT, getMessage())));
			}
		} catch (StatusRuntimeException e) {
			// The server's status becomes the driver's error: its code name and its message.
			Status status = e.getStatus();
			throw new ProviderException(status.getCode().name(), SettingsUtils.valueOrDefault(status.getDescription(), e.getMessage()));
		}
	}
}
