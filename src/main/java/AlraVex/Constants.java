package AlraVex;

// Shared constants.
class Constants {
	static final byte[] EMPTY_BYTES = new byte[0];
	// The same empty array under the name RetryPacket uses.
	static final byte[] EMPTY_BYTE_ARRAY = EMPTY_BYTES;
}
