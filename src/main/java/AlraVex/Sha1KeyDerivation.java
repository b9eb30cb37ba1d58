package AlraVex;

public class Sha1KeyDerivation extends KeyDerivationFunction {

	public void setAlgorithm(String value) throws Exception {
		if (value == null) {
			throw new NullArgumentException("value");
		}

		algorithm = value;
	}

	/**
	 * Fills cbReturn bytes from hash(seed || counter) blocks, counter starting at 0 in big-endian
	 * form. With a 20-byte digest and cbReturn 50, blocks 0..2 give 20 + 20 + 10 bytes.
	 */
	public byte[] deriveBytes(byte[] rgbSeed, int cbReturn) throws CryptoException {
		if (rgbSeed == null) {
			throw new NullArgumentException("rgbSeed");
		}

		if (cbReturn < 0) {
			throw new IndexOutOfBoundsException("Argument cannot be negative (cbReturn).");
		}

		byte[] result = new byte[cbReturn];

		Digest digest = DigestFactory.create(algorithm);

		byte[] baHashCounter = new byte[4];

		int nBlockSize = DigestFactory.getHashSize(digest) / 8;
		int nBlockCount = 0;

		for (int nCurrentOffset = 0; nCurrentOffset < cbReturn; nCurrentOffset += nBlockSize) {

			baHashCounter[0] = (byte) (nBlockCount >> 24);
			baHashCounter[1] = (byte) (nBlockCount >> 16);
			baHashCounter[2] = (byte) (nBlockCount >> 8);
			baHashCounter[3] = (byte) (nBlockCount);

			byte[] seedCopy = new byte[rgbSeed.length];
			digest.transformBlock(rgbSeed, 0, rgbSeed.length, seedCopy, 0);
			digest.transformFinalBlock(baHashCounter, 0, 4);

			byte[] hash = DigestFactory.getHash(digest);

			// The last block is truncated to what is left of the requested length.
			if (nBlockSize <= (cbReturn - nCurrentOffset)) {
				System.arraycopy(hash, 0, result, nCurrentOffset, nBlockSize);
			} else {
				System.arraycopy(hash, 0, result, nCurrentOffset, cbReturn - nCurrentOffset);
			}
			// Resets the digest so the next block hashes from a clean state.
			digest.initialize();

			nBlockCount++;
		}

		return result;
	}
	
	private String algorithm = "SHA1";
}
