package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.util.Base64;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CertificateAsn1Test {

	// openssl crl2pkcs7 of a Root -> Inter -> "O=Test,CN=Leaf" chain of P-256 certificates, given in
	// the order Inter, Root, Leaf.
	static final String P7B = """
			-----BEGIN PKCS7-----
			MIIEsgYJKoZIhvcNAQcCoIIEozCCBJ8CAQExADALBgkqhkiG9w0BBwGgggSHMIIB
			hDCCASmgAwIBAgIUdhFL5aGhEiHeovjjhoFz9u2Lu/gwCgYIKoZIzj0EAwIwDzEN
			MAsGA1UEAwwEUm9vdDAgFw0yNjEyMTgxMzE5MjhaGA8yMTI2MTEyNDEzMTkyOFow
			EDEOMAwGA1UEAwwFSW50ZXIwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASd2/J4
			h4Ih9HHVwANSIYVFTqM8J5TRCINu/BJW0iY+v5PEcBua0qF8yPO5e1aJv01MnPia
			NaGjugOld7NrjkEeo2AwXjAPBgNVHRMBAf8EBTADAQH/MAsGA1UdDwQEAwICBDAd
			BgNVHQ4EFgQUYIHgGp4eQOS+wLHCAOMWrYHaloAwHwYDVR0jBBgwFoAUmDc/C5KL
			IzPCeZwpbULMOolYoeUwCgYIKoZIzj0EAwIDSQAwRgIhAN85LNiNPjci3WZ5E8lw
			QttiQReaFM/OgDIeAmtdj4Y/AiEA6YuRSdWj2vzYrutDWLh6L3R7QG27JCIUE6KA
			Qyq0SIkwggFhMIIBB6ADAgECAhQvBIkqcm4VY+457o+pWdOh2eda0jAKBggqhkjO
			PQQDAjAPMQ0wCwYDVQQDDARSb290MCAXDTI2MTIxODEzMTkyOFoYDzIxMjYxMTI0
			MTMxOTI4WjAPMQ0wCwYDVQQDDARSb290MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcD
			QgAEimD2GsfuQdUh7i2eCf94SRAy0+7eyKd0o4J2wH8LxLW00391soK4+QfCXAY0
			MrLrVCdGONWWCxCOf16uYBlqsKM/MD0wDwYDVR0TAQH/BAUwAwEB/zALBgNVHQ8E
			BAMCAgQwHQYDVR0OBBYEFJg3PwuSiyMzwnmcKW1CzDqJWKHlMAoGCCqGSM49BAMC
			A0gAMEUCIHMsZ+O9uxEXIPQkCADlPdNH8Ymw/dhpbwXIl2EuBX5GAiEAmdUmZOXd
			4017QOi4ErxNqBtCHY8kBORa1XNspqOzEMEwggGWMIIBPaADAgECAhQxfggjgpom
			Ii2s2Wbk9nlq5WbaOTAKBggqhkjOPQQDAjAQMQ4wDAYDVQQDDAVJbnRlcjAgFw0y
			NjEyMTgxMzE5MjhaGA8yMTI2MTEyNDEzMTkyOFowHjENMAsGA1UEAwwETGVhZjEN
			MAsGA1UECgwEVGVzdDBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABGoYZmO6JzUi
			GXbsg1LfFD5kOmjTmfSJvvs+a3rv1zhcaGeYN60jX45WwnasgvFpIs5wgUf7Lu8H
			58ej1sBs9d6jZTBjMAsGA1UdDwQEAwIHgDAUBgNVHREEDTALgglsZWFmLnRlc3Qw
			HQYDVR0OBBYEFBbqFuJkG7OAX6C8YziN/ehinfuEMB8GA1UdIwQYMBaAFGCB4Bqe
			HkDkvsCxwgDjFq2B2paAMAoGCCqGSM49BAMCA0cAMEQCIDXB1ldY8xg3cZ/I6N/H
			4DQK4OEX7EqRtApQjm4G6q14AiA/26lABtfS4chiQ2AponktRP57NmIavKfLyS/e
			tMQDBDEA
			-----END PKCS7-----
			""";

	static Pkcs7CertificateStore open(int type, byte[] value) {
		Pkcs7CertificateStore store = new Pkcs7CertificateStore();
		store.open(type, value, null);
		return store;
	}

	static String order(Pkcs7CertificateStore store) {
		StringBuilder names = new StringBuilder();
		for (Object entry : store.certificates) {
			names.append(((CertificateEntry) entry).alias).append(';');
		}
		return names.toString();
	}

	static byte[] der() {
		String body = P7B.replaceAll("-----[A-Z0-9 ]+-----", "");
		return Base64.getMimeDecoder().decode(body);
	}

	@Test
	void pkcs7BundleLoadsInChainOrderAndIsSearched(@TempDir Path dir) throws Exception {
		String chain = "CN=Root;CN=Inter;O=Test,CN=Leaf;";
		assertEquals(chain, order(open(0, P7B.getBytes())));
		assertEquals(chain, order(open(0, der())));
		String legacy = "bundle\n" + P7B.replace("PKCS7", "PKCS #7 SIGNED DATA");
		assertEquals(chain, order(open(0, legacy.getBytes())));
		Path file = Files.write(dir.resolve("chain.p7b"), der());
		Pkcs7CertificateStore store = open(11, file.toString().getBytes());
		assertEquals(chain, order(store));

		CertificateInfo leaf = store.findCertificate("O = Test, CN = Leaf", null);
		assertEquals("CN=Inter", leaf.issuer);
		assertEquals("dNSName=leaf.test", leaf.subjectAltNames);
		assertEquals("digitalSignature", leaf.keyUsage);
		assertEquals(256, leaf.publicKeyLength);
		assertEquals("O=Test,CN=Leaf", store.selectedSubject);
		assertEquals(leaf.serialNumber, store.selectedSerialNumber);
		assertEquals(HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("SHA-256").digest(leaf.encoded)),
				leaf.thumbprintSHA256);
		assertEquals("CN=Inter", store.findCertificate("inter", null).subject);
		assertEquals("O=Test,CN=Leaf", store.findCertificate("*", null).subject);
		// The DER of a certificate outweighs the alias.
		byte[] root = ((CertificateEntry) store.certificates.get(0)).certificate.encoded.der;
		assertEquals("CN=Root", store.findCertificate("Leaf", root).subject);
		assertEquals(272, assertThrows(DriverException.class, () -> store.findCertificate("CN=Nobody", null)).getCode());
	}

	@Test
	void pkcs7ErrorsAndBuiltBundles(@TempDir Path dir) throws Exception {
		assertEquals(303, assertThrows(DriverException.class,
				() -> open(11, dir.resolve("none.p7b").toString().getBytes())).getCode());
		assertEquals(0, assertThrows(DriverException.class,
				() -> open(0, "-----BEGIN PKCS7-----\nMIIB".getBytes())).getCode());
		byte[] data = HexFormat.of().parseHex("300f06092a864886f70d010701a0020400");
		assertEquals(271, assertThrows(DriverException.class, () -> open(0, data)).getCode());

		// A bundle built here reads back, also through the JDK's PKCS #7 parser.
		ContentInfo built = Pkcs7CertificateStore.createSignedData();
		for (Object entry : open(0, der()).certificates) {
			Pkcs7CertificateStore.addCertificate(built, ((CertificateEntry) entry).certificate.encoded.der);
		}
		Asn1Encoder out = new Asn1Encoder();
		built.encode(out);
		assertEquals("CN=Root;CN=Inter;O=Test,CN=Leaf;", order(open(0, out.toByteArray())));
		assertEquals(3, CertificateFactory.getInstance("X.509")
				.generateCertificates(new ByteArrayInputStream(out.toByteArray())).size());
	}

	@Test
	void x509ExtensionEncodesAndDecodes() {
		byte[] critical = HexFormat.of().parseHex("300f0603551d130101ff040530030101ff");
		HeaderCodec codec = new HeaderCodec();
		assertEquals(critical.length, codec.decode(critical, 0));
		assertTrue(codec.decoded);
		assertEquals("2.5.29.19", codec.headCodec.oid);
		assertTrue(codec.bitCodec.isPresent());
		assertEquals("30030101ff", HexFormat.of().formatHex(codec.tailCodec.value));
		Asn1Encoder out = new Asn1Encoder();
		codec.encode(out);
		assertArrayEquals(critical, out.toByteArray());

		byte[] plain = HexFormat.of().parseHex("300c0603551d1304053003010100");
		codec = new HeaderCodec();
		codec.decode(plain, 0);
		assertFalse(codec.bitCodec.isPresent());
		out = new Asn1Encoder();
		codec.encode(out);
		assertArrayEquals(plain, out.toByteArray());
		assertThrows(DriverException.class, () -> new HeaderCodec().decode(HexFormat.of().parseHex("300f0603551d13"), 0));
	}

	// openssl cms -encrypt -pwri_password secret -aes128 of "hi", as DER and with -stream (BER).
	static final String CMS_DER = "MIHGBgkqhkiG9w0BBwOggbgwgbUCAQMxcqNwAgEAoBsGCSqGSIb3DQEFDDAOBAhNZ5y7RT/8/QICCAAwLAYLKoZIhvcNAQkQAwkwHQYJYIZIAWUDBAECBBAXGjjsPSfvqI85NnDZ+J1QBCCBiqs5g0E/bbUzhWEDNhxvLN2GFDzP5LvAQDKULsSVFDA8BgkqhkiG9w0BBwEwHQYJYIZIAWUDBAECBBD49KWfaO/GATE1qXypvwg9gBCljsFiIcc0Y6+Er99SqkqD";
	static final String CMS_BER = "MIAGCSqGSIb3DQEHA6CAMIACAQMxcqNwAgEAoBsGCSqGSIb3DQEFDDAOBAgtJ4NAUl/esAICCAAwLAYLKoZIhvcNAQkQAwkwHQYJYIZIAWUDBAECBBCDB1fw6oLrVS7BMkz3e0/tBCCh/pNEBJ0fDRgHvCrW7ZwbRDQs6oUm/WzQVoufkf8WejCABgkqhkiG9w0BBwEwHQYJYIZIAWUDBAECBBCoVIFgnaTVA+e0n6cNKDA1oIAEEG+eGE0XkgXkzMLXMJcaReUAAAAAAAAAAAAA";

	@Test
	void cmsPasswordRecipientAndEncryptedContentAreRead() {
		for (String cms : new String[] {CMS_DER, CMS_BER}) {
			TokenReader reader = new TokenReader(Base64.getDecoder().decode(cms));
			reader.beginElement();
			assertEquals("1.2.840.113549.1.7.3", reader.readString());
			reader.expectTag(0xA0);
			reader.beginElement();
			assertEquals(3, reader.readInt());
			reader.expectTag(0x31);
			VersionedBlock recipient = new VersionedBlock();
			recipient.readFrom(reader, 0xA3);
			reader.endBlock();
			assertEquals(0, recipient.version);
			assertEquals("1.2.840.113549.1.5.12", recipient.keyDerivationAlgorithm.algorithm);
			assertEquals("1.2.840.113549.1.9.16.3.9", recipient.keyEncryptionAlgorithm.algorithm);
			assertEquals(32, recipient.encryptedKey.length);

			ElementNode content = new ElementNode();
			content.readFrom(reader);
			assertEquals("1.2.840.113549.1.7.1", content.contentType);
			assertEquals("2.16.840.1.101.3.4.1.2", content.encryptionAlgorithm.algorithm);
			assertEquals(16, content.value.size());
			reader.endElement();
			reader.endBlock();
			reader.endElement();
			assertFalse(reader.hasMore());
		}
	}

	@Test
	void bytesMessageReadsDataAndAnOptionalSubmessage() {
		BytesMessage message = new BytesMessage();
		message.readFrom(new TokenReader(HexFormat.of().parseHex("30050403010203")));
		assertEquals("010203", HexFormat.of().formatHex(message.data));
		assertNull(message.submessage);
		message.readFrom(new TokenReader(HexFormat.of().parseHex("3009040101300402020101")));
		assertEquals("01", HexFormat.of().formatHex(message.data));
		assertEquals("300402020101", HexFormat.of().formatHex(message.submessage.encoded));
	}
}
