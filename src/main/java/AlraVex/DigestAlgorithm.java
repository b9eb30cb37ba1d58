package AlraVex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A digest named as the JDK names it ("SHA1", "SHA256", "MD5"...), whose hashing the JDK does.
 * A non-null initial value is the hash value reported before any message is finished, for a
 * digest whose value is already known.
 */
public class DigestAlgorithm implements Digest {

	private final MessageDigest md;
	private byte[] hash;

	public DigestAlgorithm(String algorithmName, byte[] initialValue) throws CryptoException {
		try {
			md = MessageDigest.getInstance(algorithmName);
		} catch (NoSuchAlgorithmException e) {
			throw new CryptoException("Unknown digest algorithm: " + algorithmName, e);
		}
		hash = initialValue;
	}

	@Override
	public void transformBlock(byte[] in, int inOff, int len, byte[] out, int outOff) {
		md.update(in, inOff, len);
		if (out != null) {
			System.arraycopy(in, inOff, out, outOff, len);
		}
	}

	@Override
	public void transformFinalBlock(byte[] in, int off, int len) {
		md.update(in, off, len);
		hash = md.digest();
	}

	@Override
	public void initialize() {
		md.reset();
		hash = null;
	}

	@Override
	public byte[] getHash() {
		return hash;
	}

	@Override
	public int getHashSize() {
		return md.getDigestLength() * 8;
	}
}
