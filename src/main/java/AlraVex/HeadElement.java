package AlraVex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

// An OBJECT IDENTIFIER element (tag 6), its value in dotted form.
class HeadElement extends Asn1Element {

	String oid = "";

	HeadElement() {
		tag = 6;
	}

	@Override
	protected void encodeContents(Asn1Encoder out) {
		String[] arcs = oid.split("\\.");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		BigInteger first = new BigInteger(arcs[0]).multiply(BigInteger.valueOf(40)).add(new BigInteger(arcs[1]));
		for (int i = 1; i < arcs.length; i++) {
			BigInteger arc = i == 1 ? first : new BigInteger(arcs[i]);
			int groups = Math.max(1, (arc.bitLength() + 6) / 7);
			for (int g = groups - 1; g >= 0; g--) {
				int bits = arc.shiftRight(7 * g).intValue() & 0x7F;
				bytes.write(g > 0 ? bits | 0x80 : bits);
			}
		}
		out.write(bytes.toByteArray());
	}

	@Override
	protected int decodeContents(byte[] data, int start) {
		oid = toDotted(data, start, end);
		return finishDecode(data, end);
	}

	// The dotted form of the OID contents data[start..end).
	static String toDotted(byte[] data, int start, int end) {
		StringBuilder text = new StringBuilder();
		BigInteger arc = BigInteger.ZERO;
		for (int i = start; i < end; i++) {
			arc = arc.shiftLeft(7).or(BigInteger.valueOf(data[i] & 0x7F));
			if ((data[i] & 0x80) == 0) {
				if (text.length() == 0) {
					int top = arc.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : arc.intValue() / 40;
					text.append(top).append('.').append(arc.subtract(BigInteger.valueOf(40L * top)));
				} else {
					text.append('.').append(arc);
				}
				arc = BigInteger.ZERO;
			}
		}
		return text.toString();
	}
}
