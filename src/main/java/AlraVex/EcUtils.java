package AlraVex;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.XECPublicKey;
import java.security.interfaces.XECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPrivateKeySpec;
import java.security.spec.XECPublicKeySpec;
import java.util.Arrays;
import javax.crypto.KeyAgreement;

// ECDH on the NIST curves (SEC 1) and X25519/X448 (RFC 7748), with the JDK's key agreement.
class EcUtils {

	// Generates a key pair on the curve of the internal index.
	static EcParameters generateKey(int curve) throws CryptoException {
		EcParameters key = new EcParameters();
		key.curve = curve;
		try {
			if (key.isRawKey()) {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("XDH");
				generator.initialize(xdhSpec(key));
				KeyPair pair = generator.generateKeyPair();
				key.privateKey = ((XECPrivateKey) pair.getPrivate()).getScalar().get();
				key.rawKey = littleEndian(((XECPublicKey) pair.getPublic()).getU(), key.getKeySize() / 8);
			} else {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
				generator.initialize(new ECGenParameterSpec(curveName(curve)));
				KeyPair pair = generator.generateKeyPair();
				int n = (key.getKeySize() + 7) / 8;
				key.privateKey = fixed(((ECPrivateKey) pair.getPrivate()).getS(), n);
				ECPoint w = ((ECPublicKey) pair.getPublic()).getW();
				byte[] point = new byte[2 * n + 1];
				point[0] = 4;
				System.arraycopy(fixed(w.getAffineX(), n), 0, point, 1, n);
				System.arraycopy(fixed(w.getAffineY(), n), 0, point, n + 1, n);
				key.point = point;
			}
		} catch (java.security.GeneralSecurityException e) {
			throw new CryptoException("Cannot generate a key on curve " + curve + ".", e);
		}
		return key;
	}

	// The shared secret of own's private key and peer's public key: the X coordinate for the NIST
	// curves, the RFC 7748 output for X25519/X448.
	static byte[] computeSharedSecret(EcParameters own, EcParameters peer) {
		try {
			KeyAgreement agreement;
			if (own.isRawKey()) {
				KeyFactory factory = KeyFactory.getInstance("XDH");
				BigInteger u = new BigInteger(1, reverse(peer.rawKey));
				if (own.getKeySize() == 256) {
					u = u.clearBit(255);
				}
				agreement = KeyAgreement.getInstance("XDH");
				agreement.init(factory.generatePrivate(new XECPrivateKeySpec(xdhSpec(own), own.privateKey)));
				agreement.doPhase(factory.generatePublic(new XECPublicKeySpec(xdhSpec(own), u)), true);
			} else {
				AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
				parameters.init(new ECGenParameterSpec(curveName(own.curve)));
				ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
				int n = (peer.point.length - 1) / 2;
				ECPoint w = new ECPoint(new BigInteger(1, Arrays.copyOfRange(peer.point, 1, n + 1)),
						new BigInteger(1, Arrays.copyOfRange(peer.point, n + 1, peer.point.length)));
				KeyFactory factory = KeyFactory.getInstance("EC");
				agreement = KeyAgreement.getInstance("ECDH");
				agreement.init(factory.generatePrivate(new ECPrivateKeySpec(new BigInteger(1, own.privateKey), spec)));
				agreement.doPhase(factory.generatePublic(new ECPublicKeySpec(w, spec)), true);
			}
			return agreement.generateSecret();
		} catch (java.security.GeneralSecurityException | CryptoException e) {
			throw new DriverException(e, 0, "Cannot compute the shared secret: " + e.getMessage());
		}
	}

	private static String curveName(int curve) throws CryptoException {
		switch (curve) {
			case 0:
				return "secp256r1";
			case 1:
				return "secp384r1";
			case 2:
				return "secp521r1";
			default:
				throw new CryptoException("Unknown ECC curve " + curve + ".");
		}
	}

	private static NamedParameterSpec xdhSpec(EcParameters key) {
		return key.getKeySize() == 256 ? NamedParameterSpec.X25519 : NamedParameterSpec.X448;
	}

	private static byte[] fixed(BigInteger v, int n) {
		byte[] b = v.toByteArray();
		byte[] out = new byte[n];
		int len = Math.min(b.length, n);
		System.arraycopy(b, b.length - len, out, n - len, len);
		return out;
	}

	private static byte[] littleEndian(BigInteger v, int n) {
		return reverse(fixed(v, n));
	}

	private static byte[] reverse(byte[] b) {
		byte[] out = new byte[b.length];
		for (int i = 0; i < b.length; i++) {
			out[i] = b[b.length - 1 - i];
		}
		return out;
	}
}
