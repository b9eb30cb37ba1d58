package AlraVex;

// An explicit [0] wrapper around one element, value; an unknown element is read as a plain one.
class ExplicitContent extends Asn1Element {

	Object value;

	ExplicitContent() {
		tag = 0xA0;
	}

	@Override
	protected void encodeContents(Asn1Encoder out) {
		((Asn1Element) value).encode(out);
	}

	@Override
	protected int decodeContents(byte[] data, int start) {
		if (value == null) {
			Asn1Element any = new Asn1Element();
			any.setTag(readTag(data, start));
			value = any;
		}
		return finishDecode(data, ((Asn1Element) value).decode(data, start));
	}
}
