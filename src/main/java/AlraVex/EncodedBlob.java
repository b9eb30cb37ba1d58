package AlraVex;

import java.util.Arrays;

// A DER SEQUENCE kept whole, as read: here one X.509 certificate.
class EncodedBlob extends Asn1Element {

	byte[] der;

	EncodedBlob() {
		tag = 0x30;
	}

	@Override
	public int decode(byte[] data, int start) {
		int next = super.decode(data, start);
		if (decoded) {
			der = Arrays.copyOfRange(data, start, next);
		}
		return next;
	}

	@Override
	public void encode(Asn1Encoder out) {
		out.write(der);
	}
}
