package AlraVex;

// Creates digests by name and reads their size and value.
class DigestFactory {

	// "SHA256" gives a Sha256Digest; any other JDK digest name gives a DigestAlgorithm.
	static Digest create(String name) throws CryptoException {
		if ("SHA256".equalsIgnoreCase(name)) {
			return new Sha256Digest();
		}
		return new DigestAlgorithm(name, null);
	}

	// The hash length in bits.
	static int getHashSize(Digest digest) {
		return digest.getHashSize();
	}

	// The value of the last finished message.
	static byte[] getHash(Digest digest) {
		return digest.getHash();
	}
}
