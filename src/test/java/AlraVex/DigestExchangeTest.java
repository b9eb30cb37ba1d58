package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import org.junit.jupiter.api.Test;

class DigestExchangeTest {

	static final HexFormat HEX = HexFormat.of();

	// Feeds the message in 7-byte pieces, then finishes with an empty block.
	static String hash(Digest digest, byte[] message) {
		for (int i = 0; i < message.length; i += 7) {
			digest.transformBlock(message, i, Math.min(7, message.length - i), null, 0);
		}
		digest.transformFinalBlock(new byte[0], 0, 0);
		return HEX.formatHex(digest.getHash());
	}

	static String hash(Digest digest, String message) {
		return hash(digest, message.getBytes(StandardCharsets.US_ASCII));
	}

	@Test
	void sha256AndSha512_224GiveTheFips180Values() throws Exception {
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hash(new Sha256Digest(), "abc"));
		assertEquals("e3b0c44298fc1c149afbf4c8996fb92427ae41e4649b934ca495991b7852b855", hash(new Sha256Digest(), ""));
		assertEquals("248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1",
				hash(new Sha256Digest(), "abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
		assertEquals("4634270f707b6a54daae7530460842e20e37ed265ceee9a43e8924aa", hash(new Sha512_224Digest(), "abc"));
		assertEquals("6ed0dd02806fa89e25de060c19d3ac86cabb87d6a0ddd05c333b84f4", hash(new Sha512_224Digest(), ""));
		byte[] million = new byte[1000000];
		java.util.Arrays.fill(million, (byte) 'a');
		assertEquals("37ab331d76f0d36de422bd0edeb22a28accd487b7a8453ae965dd287", hash(new Sha512_224Digest(), million));
	}

	@Test
	void sha512_224CloneGoesOnFromTheSameState() throws Exception {
		byte[] message = new byte[300];
		new java.util.Random(1).nextBytes(message);
		Sha512_224Digest digest = new Sha512_224Digest();
		digest.transformBlock(message, 0, 200, null, 0);
		Sha512_224Digest copy = (Sha512_224Digest) digest.clone();
		digest.transformFinalBlock(message, 200, 100);
		copy.transformFinalBlock(message, 200, 100);
		assertArrayEquals(MessageDigest.getInstance("SHA-512/224").digest(message), digest.getHash());
		assertArrayEquals(digest.getHash(), copy.getHash());
		assertEquals(224, digest.getHashSize());
	}

	@Test
	void mgf1GivesTheRfc8017Mask() throws Exception {
		Sha1KeyDerivation mgf = new Sha1KeyDerivation();
		assertEquals("1ac907", HEX.formatHex(mgf.deriveBytes("foo".getBytes(), 3)));
		assertEquals("bc0c655e016bc2931d85a2e675181adcef7f581f76df2739da74faac41627be2f7f415c89e983fd0ce80ced9878641cb4876",
				HEX.formatHex(mgf.deriveBytes("bar".getBytes(), 50)));
		mgf.setAlgorithm("SHA256");
		assertEquals("382576a7841021cc28fc4c0948753fb8312090cea942ea4c4e735d10dc724b155f9f6069f289d61daca0cb814502ef04eae1",
				HEX.formatHex(mgf.deriveBytes("bar".getBytes(), 50)));
		assertEquals(0, mgf.deriveBytes(new byte[1], 0).length);
		assertThrows(NullArgumentException.class, () -> mgf.deriveBytes(null, 3));
		assertThrows(IndexOutOfBoundsException.class, () -> mgf.deriveBytes(new byte[1], -1));
		assertThrows(NullArgumentException.class, () -> mgf.setAlgorithm(null));
		mgf.setAlgorithm("NOSUCH");
		assertThrows(CryptoException.class, () -> mgf.deriveBytes(new byte[1], 3));
	}

	static void exchange(int tlsCurve) throws Exception {
		EcKeyExchange alice = new EcKeyExchange();
		EcKeyExchange bob = new EcKeyExchange();
		alice.setCurveWithFlag(tlsCurve, true);
		bob.setCurveWithFlag(tlsCurve, true);
		alice.setCurve(0);
		bob.setCurve(0);
		alice.setPeerPublicValue(bob.getPublicValue());
		bob.setPeerPublicValue(alice.getPublicValue());
		assertArrayEquals(alice.getSharedSecret(), bob.getSharedSecret());
		assertEquals(tlsCurve, alice.getCurveId());
	}

	@Test
	void ecdhPartiesReachTheSameSecret() throws Exception {
		exchange(23);
		exchange(29);
		// RFC 7748 section 6.1: Alice's private key with Bob's public key.
		EcParameters own = new EcParameters();
		own.curve = 5;
		own.privateKey = HEX.parseHex("77076d0a7318a57d3c16c17251b26645df4c2f87ebc0992ab177fba51db92c2a");
		EcKeyExchange alice = new EcKeyExchange();
		alice.setOwnKey(own);
		alice.setCurveId(5);
		alice.setPeerPublicValue(HEX.parseHex("de9edb7d7b7dc1b4d35b61c2ece435373f8343c85b78674dadfc7e146f882b4f"));
		assertEquals("4a5d9d5ba4ce2de1728e3bf480350f25e07e21c947d19e3376f09b3c1e161742", HEX.formatHex(alice.getSecret()));
		DriverException e = assertThrows(DriverException.class, () -> new EcKeyExchange().setCurveWithFlag(99, true));
		assertEquals("Unknown TLS ECC curve id.", e.getMessage());
		assertThrows(DriverException.class, () -> EcKeyExchange.toNamedCurve(7));
	}

	@Test
	void rsaOaepAndPssSettingsReachTheRsaOperation() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		RsaKeyEncoder encoder = new RsaKeyEncoder(null, null);
		encoder.setHashAlgorithm("SHA256");
		encoder.setMgf1HashAlgorithm("SHA256");
		assertEquals("", encoder.encode(new SecurityOptions(false).set("UseOAEP", "true")));
		assertEquals("true", encoder.encode(new SecurityOptions(true).set("UseOAEP", null)));
		byte[] message = "key".getBytes();
		byte[] encrypted = encoder.delegate.encrypt(keys.getPublic(), message);
		Cipher oaep = Cipher.getInstance("RSA/ECB/OAEPPadding");
		oaep.init(Cipher.DECRYPT_MODE, keys.getPrivate(),
				new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
		assertArrayEquals(message, oaep.doFinal(encrypted));
		assertArrayEquals(message, encoder.delegate.decrypt(keys.getPrivate(), encrypted));

		encoder.setPssRequired(true);
		byte[] signature = encoder.delegate.sign(keys.getPrivate(), message);
		Signature pss = Signature.getInstance("RSASSA-PSS");
		pss.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
		pss.initVerify(keys.getPublic());
		pss.update(message);
		assertTrue(pss.verify(signature));
		assertTrue(encoder.delegate.verify(keys.getPublic(), message, signature));
	}

	@Test
	void rsaOptionsGoToTheDelegateOrTheBase() {
		RsaKeyEncoder encoder = new RsaKeyEncoder(null, null);
		encoder.encode(new SecurityOptions(false).set("KeyFormat", "PEM"));
		encoder.encode(new SecurityOptions(false).set("UseCryptoAPI", "true"));
		// A writable API flag reaches both; the base answers the unrelated option.
		assertEquals("true", encoder.encode(new SecurityOptions(true).set("UseCryptoAPI", null)));
		assertEquals("true", encoder.settings.get("UseCryptoAPI"));
		assertEquals("PEM", encoder.encode(new SecurityOptions(true).set("KeyFormat", null)));
		encoder.setCryptoApiEnabled(false);
		assertEquals("false", encoder.encode(new SecurityOptions(true).set("UseCryptoAPI", null)));
	}
}
