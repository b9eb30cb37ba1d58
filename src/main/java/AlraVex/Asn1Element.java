package AlraVex;

import java.util.Arrays;

/**
 * One DER element (X.690): a one-octet tag, a definite length and the contents. The plain element
 * keeps its contents as bytes; subclasses encode and decode their own contents. present marks an
 * optional element as given; the element that holds it decides whether to encode it.
 */
class Asn1Element {

	int tag;
	boolean decoded;
	byte[] value = new byte[0];
	// The offset just past this element in the data last decoded.
	int end;
	private boolean present = true;

	void setTag(int tag) {
		this.tag = tag;
	}

	boolean isPresent() {
		return present;
	}

	void setPresent(boolean present) {
		this.present = present;
	}

	public void encode(Asn1Encoder out) throws DriverException {
		Asn1Encoder contents = new Asn1Encoder();
		encodeContents(contents);
		contents.wrapWithTag(tag);
		out.write(contents.toByteArray());
	}

	protected void encodeContents(Asn1Encoder out) {
		out.write(value);
	}

	// Decodes the whole data as this element.
	public void decode(byte[] data) {
		decode(data, 0);
		if (!decoded) {
			throw new DriverException("The data is not an ASN.1 element of tag " + tag + ".");
		}
	}

	/**
	 * Decodes the element at start and returns the offset after it. When the tag there is not this
	 * element's tag, decoded stays false and start is returned.
	 */
	public int decode(byte[] data, int start) {
		decoded = false;
		if (start >= data.length || readTag(data, start) != tag) {
			return start;
		}
		int pos = start + 1;
		int length = byteAt(data, pos++);
		if (length > 0x7F) {
			int octets = length & 0x7F;
			if (octets == 0 || octets > 3) {
				throw new DriverException("Unsupported ASN.1 length form.");
			}
			length = 0;
			for (int i = 0; i < octets; i++) {
				length = (length << 8) | byteAt(data, pos++);
			}
		}
		if (pos + length > data.length) {
			throw new DriverException("The ASN.1 data is truncated.");
		}
		end = pos + length;
		return decodeContents(data, pos);
	}

	protected int decodeContents(byte[] data, int start) {
		value = Arrays.copyOfRange(data, start, end);
		return finishDecode(data, end);
	}

	int readTag(byte[] data, int pos) {
		return byteAt(data, pos);
	}

	// Marks the element decoded once its contents end exactly at pos; returns the offset after it.
	int finishDecode(byte[] data, int pos) {
		if (pos != end) {
			throw new DriverException("The ASN.1 element of tag " + tag + " does not end where its length says.");
		}
		decoded = true;
		return end;
	}

	// Decodes whatever element is at pos and returns the offset after it.
	static int skip(byte[] data, int pos) {
		Asn1Element any = new Asn1Element();
		any.tag = any.readTag(data, pos);
		return any.decode(data, pos);
	}

	private static int byteAt(byte[] data, int pos) {
		if (pos >= data.length) {
			throw new DriverException("The ASN.1 data is truncated.");
		}
		return data[pos] & 0xFF;
	}
}
