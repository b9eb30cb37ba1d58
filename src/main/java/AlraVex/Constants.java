package AlraVex;

// Shared constant values.
class Constants {

	// The empty byte array, under both names the code uses.
	static final byte[] EMPTY_BYTES = new byte[0];
	static final byte[] EMPTY_BYTE_ARRAY = EMPTY_BYTES;
}
