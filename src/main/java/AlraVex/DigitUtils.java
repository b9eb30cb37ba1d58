package AlraVex;

// Digit helpers for ASCII digit buffers.
class DigitUtils {

	// Copies src right-aligned into the first dst.length - 1 bytes, padding the left with '0'; the
	// last byte of dst ends the digits with NUL.
	static void copyDigits(byte[] src, byte[] dst) {
		int width = dst.length - 1;
		int count = Math.min(src.length, width);
		for (int i = 0; i < width - count; i++) {
			dst[i] = '0';
		}
		System.arraycopy(src, src.length - count, dst, width - count, count);
		dst[width] = 0;
	}
}
