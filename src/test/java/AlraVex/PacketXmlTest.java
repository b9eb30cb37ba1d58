package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class PacketXmlTest {

	static final HexFormat HEX = HexFormat.of();

	static PacketBuffer buffer(String hex) {
		PacketBuffer buffer = new PacketBuffer();
		byte[] bytes = HEX.parseHex(hex);
		buffer.setBytes(bytes, bytes.length);
		return buffer;
	}

	static String written(AbstractTypeInfo subpacket) {
		PacketBuffer out = new PacketBuffer();
		subpacket.writeTo(out);
		return HEX.formatHex(out.getBytes());
	}

	@Test
	void issuerFingerprintSubpacketWritesAndParses() {
		String fingerprint = "0123456789abcdef0123456789abcdef01234567";
		KeyVersionPacket packet = new KeyVersionPacket();
		packet.setFingerprint(HEX.parseHex(fingerprint), 20);
		assertEquals("162104" + fingerprint, written(packet));

		KeyVersionPacket read = new KeyVersionPacket();
		read.readFrom(buffer("1621" + "06" + fingerprint));
		assertEquals(6, read.getVersion());
		assertEquals(fingerprint, HEX.formatHex(read.getFingerprint()));
		assertEquals(20, read.getFingerprintLength());
		assertEquals("Type: 33\r\n\t\t\tVersion: 6\r\n\t\t\tIssuer Fingerprint: " + fingerprint.toUpperCase(), read.toString());
		assertThrows(DriverException.class, () -> new KeyVersionPacket().readFrom(buffer("1620" + fingerprint)));
		KeyVersionPacket changed = new KeyVersionPacket();
		changed.readFrom(buffer("1621" + "04" + fingerprint));
		changed.setVersion(5);
		assertEquals("162105" + fingerprint, written(changed));
	}

	@Test
	void notationSubpacketWritesAndParses() {
		String body = "80000000" + "0005" + "0003" + HEX.formatHex("a@b.c".getBytes()) + HEX.formatHex("xyz".getBytes());
		NameValueRecord notation = new NameValueRecord();
		notation.readFrom(buffer("1194" + body));
		assertEquals(0x80000000, notation.getFlags());
		assertEquals("a@b.c", notation.getName());
		assertEquals("xyz", notation.getValue());
		assertEquals("1194" + body, written(notation));
		assertTrue(notation.toString().startsWith("Type: 20 (critical)\r\n\t\t\tFlags: 2147483648\r\n\t\t\tName: a@b.c"));
		NameValueRecord shortOne = new NameValueRecord();
		shortOne.readFrom(buffer("03940000"));
		assertThrows(DriverException.class, shortOne::getName);
	}

	@Test
	void rawBodySubpacketsWriteAndParse() {
		ByteFormatter symmetric = new ByteFormatter();
		symmetric.readFrom(buffer("040b090807"));
		assertEquals(3, symmetric.getLength());
		assertEquals("Type: 11, 09, 08, 07", symmetric.toString());
		assertEquals("040b090807", written(symmetric));
		DecimalTypeInfo placeholder = new DecimalTypeInfo();
		placeholder.readFrom(buffer("020a00"));
		assertEquals("020a00", written(placeholder));
		IntegerColumnType keyServer = new IntegerColumnType();
		keyServer.readFrom(buffer("029780"));
		assertEquals("029780", written(keyServer));
		assertEquals("Type: 23 (critical)", keyServer.toString());
		// A body of 200 bytes takes the two-octet length.
		ByteFormatter longOne = new ByteFormatter();
		longOne.readFrom(buffer("c0090b" + "00".repeat(200)));
		assertEquals("c0090b" + "00".repeat(200), written(longOne));
	}

	@Test
	void quicRetryPacketReadsAndWritesTheRfc9001Sample() throws Exception {
		String sample = "ff000000010008f067a5502a4262b5746f6b656e04a265ba2eff4d829058fb3f0f2496ba";
		RetryPacket packet = new RetryPacket(1);
		packet.read(buffer(sample), new PacketContext());
		assertEquals("746f6b656e", HEX.formatHex(packet.getToken()));
		assertEquals("04a265ba2eff4d829058fb3f0f2496ba", HEX.formatHex(packet.getNonce()));
		assertEquals(36, packet.packetLength);
		assertEquals("[RETRY      ] Version(00000001), DCID(), SCID(F067A5502A4262B5), Token(746F6B656E)", packet.toString());
		// The tag is AES-128-GCM over ODCID length, ODCID and the payload (RFC 9001 section 5.8).
		Cipher gcm = Cipher.getInstance("AES/GCM/NoPadding");
		gcm.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(HEX.parseHex("be0c690b9f66575a1d766b54e368c84e"), "AES"),
				new GCMParameterSpec(128, HEX.parseHex("461599d35d632bf2239825bb")));
		gcm.updateAAD(HEX.parseHex("088394c8f03e515708"));
		gcm.updateAAD(packet.getPayload());
		assertArrayEquals(packet.getNonce(), gcm.doFinal());

		PacketBuffer out = new PacketBuffer();
		out.put(new byte[10]);
		packet.write(out, new PacketContext());
		assertEquals("00".repeat(10) + sample, HEX.formatHex(out.getBytes()));
		assertEquals(36, packet.packetLength);
		assertEquals(0xC0, new RetryPacket(0x6b3343cfL).firstByte);
		assertThrows(DriverException.class, () -> new RetryPacket(1).read(buffer("ff00000001000000"), null));
	}

	static final String ENCRYPTED_KEY = """
			<xenc:EncryptedKey xmlns:xenc="http://www.w3.org/2001/04/xmlenc#" xmlns:ds="http://www.w3.org/2000/09/xmldsig#"
			    xmlns:xenc11="http://www.w3.org/2009/xmlenc11#" xmlns:dsig11="http://www.w3.org/2009/xmldsig11#">
			  <xenc:EncryptionMethod Algorithm="http://www.w3.org/2001/04/xmlenc#kw-aes128"/>
			  <ds:KeyInfo>
			    <xenc:AgreementMethod Algorithm="http://www.w3.org/2009/xmlenc11#ECDH-ES">
			      <xenc11:KeyDerivationMethod Algorithm="http://www.w3.org/2009/xmlenc11#ConcatKDF">
			        <xenc11:ConcatKDFParams AlgorithmID="00" PartyUInfo="0011" PartyVInfo="0022">
			          <ds:DigestMethod Algorithm="http://www.w3.org/2001/04/xmlenc#sha256"/>
			        </xenc11:ConcatKDFParams>
			      </xenc11:KeyDerivationMethod>
			      <xenc:OriginatorKeyInfo><ds:KeyValue><dsig11:ECKeyValue>
			        <dsig11:NamedCurve URI="urn:oid:1.2.840.10045.3.1.7"/>
			        <dsig11:PublicKey>BEpP</dsig11:PublicKey>
			      </dsig11:ECKeyValue></ds:KeyValue></xenc:OriginatorKeyInfo>
			      <xenc:RecipientKeyInfo><ds:X509Data>
			        <ds:X509IssuerSerial><ds:X509IssuerName>CN=Root</ds:X509IssuerName>
			          <ds:X509SerialNumber>4660</ds:X509SerialNumber></ds:X509IssuerSerial>
			        <ds:X509SKI>YIHgGp4e</ds:X509SKI>
			      </ds:X509Data></xenc:RecipientKeyInfo>
			    </xenc:AgreementMethod>
			  </ds:KeyInfo>
			</xenc:EncryptedKey>
			""";

	@Test
	void xmlEncryptedKeyDetailsAreRead() {
		XmlEncryptionKeyHandler handler = new XmlEncryptionKeyHandler(null, null);
		handler.parse(ENCRYPTED_KEY.getBytes());
		EncryptedKeyInfo key = handler.result;
		assertEquals("http://www.w3.org/2001/04/xmlenc#kw-aes128", key.encryptionAlgorithm);
		assertEquals("http://www.w3.org/2009/xmlenc11#ECDH-ES", key.agreementAlgorithm);
		assertEquals("http://www.w3.org/2009/xmlenc11#ConcatKDF", key.keyDerivationAlgorithm);
		assertEquals("00|0011|0022|null", key.algorithmId + "|" + key.partyUInfo + "|" + key.partyVInfo + "|" + key.suppPubInfo);
		assertEquals("http://www.w3.org/2001/04/xmlenc#sha256", key.digestAlgorithm);
		assertEquals("urn:oid:1.2.840.10045.3.1.7", key.namedCurve);
		assertEquals("BEpP", key.originatorPublicKey);
		assertEquals("CN=Root|4660|YIHgGp4e", key.issuerName + "|" + key.serialNumber + "|" + key.subjectKeyIdentifier);

		String hkdf = ENCRYPTED_KEY.replaceAll("(?s)<xenc11:ConcatKDFParams.*</xenc11:ConcatKDFParams>",
				"<m:HKDFParams xmlns:m=\"http://www.w3.org/2021/04/xmldsig-more#\">"
						+ "<m:PRF Algorithm=\"http://www.w3.org/2001/04/xmldsig-more#hmac-sha256\"/>"
						+ "<m:Salt>c2FsdA==</m:Salt><m:Info>aW5mbw==</m:Info><m:KeyLength> 16 </m:KeyLength></m:HKDFParams>");
		handler = new XmlEncryptionKeyHandler(null, null);
		handler.parse(hkdf.getBytes());
		key = handler.result;
		assertEquals("http://www.w3.org/2001/04/xmldsig-more#hmac-sha256", key.prfAlgorithm);
		assertEquals("c2FsdA==|aW5mbw==|16", key.salt + "|" + key.info + "|" + key.keyLength);
		assertNull(key.digestAlgorithm);
	}

	@Test
	void smallHoldersDoTheirOneJob() throws Exception {
		EncoderState state = new EncoderState();
		assertEquals(0, state.nextCount());
		assertEquals(1, state.nextCount());
		state.finish();
		assertTrue(state.isFinished());
		assertEquals(0, state.nextCount());
		Encoder encoder = Encoder.create(1);
		encoder.append("ab".getBytes());
		state.setEncoder(encoder);
		encoder.append("zz".getBytes());
		state.writeBytes("c".getBytes());
		assertEquals("abc", new String(state.getBytes()));

		HashGroup group = new HashGroup();
		assertEquals(4, java.util.Set.of(group.primary, group.secondary, group.tertiary, group.quaternary).size());

		DigestParameters parameters = new DigestParameters() {
			public void setKeyLength(int keyLength) {}
			public java.util.Hashtable getExtensions() { return null; }
			public ConnectionInfo getRandomSource() { return null; }
		};
		assertTrue(parameters instanceof ParameterHolder);
	}
}
