package AlraVex;

/**
 * Driver error raised for protocol-level failures, with an optional root cause.
 */
class ProtocolException extends DriverException {
	ProtocolException(int messageCode, String message) {
		super(messageCode, message);
	}

	ProtocolException(Throwable rootCause, int messageCode, String message) {
		super(rootCause, messageCode, message);
	}
}
