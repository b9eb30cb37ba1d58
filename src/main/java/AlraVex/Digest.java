package AlraVex;

// A running hash: blocks are fed in, the final block finishes it and the hash value is kept.
interface Digest {

	// Hashes len bytes of in from inOff and copies them to out at outOff when out is given.
	void transformBlock(byte[] in, int inOff, int len, byte[] out, int outOff);

	// Hashes the last len bytes of in from off and finishes; getHash then returns the value.
	void transformFinalBlock(byte[] in, int off, int len);

	// Starts a new message.
	void initialize();

	// The value of the last finished message.
	byte[] getHash();

	// The hash length in bits.
	int getHashSize();
}
