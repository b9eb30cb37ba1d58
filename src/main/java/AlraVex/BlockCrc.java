package AlraVex;

// The CRC-32 of bzip2 blocks: polynomial 0x04C11DB7 taken most significant bit first, starting
// from all ones, the result inverted.
class BlockCrc {

	private static final int[] TABLE = new int[256];

	static {
		for (int i = 0; i < 256; i++) {
			int c = i << 24;
			for (int k = 0; k < 8; k++) {
				c = (c & 0x80000000) != 0 ? c << 1 ^ 0x04C11DB7 : c << 1;
			}
			TABLE[i] = c;
		}
	}

	private int crc = 0xFFFFFFFF;

	void reset() {
		crc = 0xFFFFFFFF;
	}

	int getValue() {
		return ~crc;
	}

	// Adds one byte (the low 8 bits of b).
	void update(int b) {
		crc = crc << 8 ^ TABLE[(crc >>> 24 ^ b) & 0xFF];
	}
}
