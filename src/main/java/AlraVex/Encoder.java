package AlraVex;

import java.io.ByteArrayOutputStream;

// Gathers the bytes written to it; type is the kind it was created for.
class Encoder extends ByteArrayOutputStream {

	final int type;

	private Encoder(int type) {
		this.type = type;
	}

	static Encoder create(int type) {
		return new Encoder(type);
	}

	// A new encoder of the same type holding the same bytes.
	Encoder copy() {
		Encoder copy = new Encoder(type);
		copy.writeBytes(toByteArray());
		return copy;
	}

	@Override
	public void write(byte[] b) {
		writeBytes(b);
	}

	// Adds in and copies it to dest.
	void update(byte[] in, byte[] dest) {
		writeBytes(in);
		System.arraycopy(in, 0, dest, 0, in.length);
	}

	void append(byte[] b) {
		writeBytes(b);
	}
}
