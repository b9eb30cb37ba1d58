package AlraVex;

import java.io.ByteArrayOutputStream;

// A value gathered from one or more parts.
class BinaryValue extends ByteArrayOutputStream {

	void append(byte[] part) {
		writeBytes(part);
	}
}
