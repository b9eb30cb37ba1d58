package AlraVex;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * An elliptic-curve key. curve is the internal index: 0, 1, 2 are P-256, P-384, P-521; 3 and 5
 * X25519; 4 and 6 X448. The NIST curves keep the public point as 0x04 || X || Y; X25519 and X448
 * keep their public key raw (RFC 7748). privateKey is the private scalar as bytes.
 */
class EcParameters {

	int curve;
	byte[] rawKey;
	byte[] privateKey;
	byte[] point;

	boolean isRawKey() {
		return curve >= 3 && curve <= 6;
	}

	// The key size in bits.
	int getKeySize() {
		switch (curve) {
			case 0:
				return 256;
			case 1:
				return 384;
			case 2:
				return 521;
			case 3:
			case 5:
				return 256;
			default:
				return 448;
		}
	}

	// The public point, uncompressed (0x04 || X || Y) or compressed (0x02 or 0x03 by the parity of Y, then X).
	byte[] encode(boolean compressed) {
		if (!compressed) {
			return point;
		}
		int n = (point.length - 1) / 2;
		byte[] out = Arrays.copyOf(point, n + 1);
		out[0] = (byte) (new BigInteger(1, Arrays.copyOfRange(point, n + 1, point.length)).testBit(0) ? 3 : 2);
		return out;
	}

	// Takes the curve and public key of src, and its private key too when withPrivateKey is set.
	void copyFrom(EcParameters src, boolean withPrivateKey) {
		curve = src.curve;
		rawKey = src.rawKey;
		point = src.point;
		privateKey = withPrivateKey ? src.privateKey : null;
	}

	// Sets the key from bytes: an uncompressed point of this curve is the public point, any other
	// value the private scalar.
	void setKey(byte[] key) {
		int n = (getKeySize() + 7) / 8;
		if (key.length == 2 * n + 1 && key[0] == 4) {
			point = key;
		} else {
			privateKey = key;
		}
	}
}
