package AlraVex;

import java.io.ByteArrayOutputStream;

// Collects DER encodings; wrapWithTag turns what was written into the contents of one element.
class Asn1Encoder extends ByteArrayOutputStream {

	@Override
	public void write(byte[] b) {
		write(b, 0, b.length);
	}

	// Replaces the bytes written so far with tag || DER length || those bytes.
	void wrapWithTag(int tag) {
		byte[] contents = toByteArray();
		reset();
		write(tag);
		int n = contents.length;
		if (n < 128) {
			write(n);
		} else {
			int octets = (39 - Integer.numberOfLeadingZeros(n)) / 8;
			write(0x80 | octets);
			for (int i = octets - 1; i >= 0; i--) {
				write(n >>> (8 * i));
			}
		}
		write(contents);
	}
}
