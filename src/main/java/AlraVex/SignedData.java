package AlraVex;

import java.util.Vector;

/**
 * A CMS SignedData (RFC 5652 section 5.1) as certificate bundles carry it. Decoding keeps the
 * encapsulated content type and the certificates (CertificateData); encoding writes a
 * certificates-only SignedData: version 1, no digest algorithms, no signer infos.
 */
class SignedData extends Asn1Element {

	Vector certificates = new Vector();
	ContentInfo encapsulatedContent = new ContentInfo();

	SignedData() {
		tag = 0x30;
		encapsulatedContent.content = new ExplicitContent();
	}

	@Override
	protected void encodeContents(Asn1Encoder out) {
		out.write(new byte[] {2, 1, 1, 0x31, 0});
		encapsulatedContent.encode(out);
		if (!certificates.isEmpty()) {
			Asn1Encoder set = new Asn1Encoder();
			for (Object certificate : certificates) {
				((CertificateData) certificate).encoded.encode(set);
			}
			set.wrapWithTag(0xA0);
			out.write(set.toByteArray());
		}
		out.write(new byte[] {0x31, 0});
	}

	@Override
	protected int decodeContents(byte[] data, int start) {
		int pos = skip(data, skip(data, start));
		pos = encapsulatedContent.decode(data, pos);
		certificates.clear();
		if (pos < end && readTag(data, pos) == 0xA0) {
			Asn1Element set = new Asn1Element();
			set.setTag(0xA0);
			pos = set.decode(data, pos);
			// Other certificate choices than X.509 certificates are passed over.
			for (int i = 0; i < set.value.length; ) {
				CertificateData certificate = new CertificateData();
				certificate.encoded = new EncodedBlob();
				int next = certificate.encoded.decode(set.value, i);
				if (certificate.encoded.decoded) {
					certificates.add(certificate);
				} else {
					next = skip(set.value, i);
				}
				i = next;
			}
		}
		if (pos < end && readTag(data, pos) == 0xA1) {
			pos = skip(data, pos);
		}
		return finishDecode(data, skip(data, pos));
	}
}
