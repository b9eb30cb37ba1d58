package AlraVex;

/**
 * A CMS ContentInfo (RFC 5652 section 3; also the EncapsulatedContentInfo of SignedData): a
 * content type and the content in an explicit [0]. SignedData content is decoded as SignedData;
 * other content is kept as a plain element.
 */
class ContentInfo extends Asn1Element {

	static final String SIGNED_DATA = "1.2.840.113549.1.7.2";

	HeadElement contentType = new HeadElement();
	ExplicitContent content;

	ContentInfo() {
		tag = 0x30;
	}

	@Override
	protected void encodeContents(Asn1Encoder out) {
		contentType.encode(out);
		if (content != null && content.isPresent()) {
			content.encode(out);
		}
	}

	@Override
	protected int decodeContents(byte[] data, int start) {
		int pos = contentType.decode(data, start);
		content = new ExplicitContent();
		content.setPresent(pos < end);
		if (pos < end) {
			if (SIGNED_DATA.equals(contentType.oid)) {
				content.value = new SignedData();
			}
			pos = content.decode(data, pos);
		}
		return finishDecode(data, pos);
	}
}
