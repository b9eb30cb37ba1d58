package AlraVex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

// Text, Base64 and byte-array helpers.
class EncodingUtil {

	static String toText(byte[] data) {
		return new String(data, StandardCharsets.UTF_8);
	}

	static byte[] toBytes(String text) {
		return text.getBytes(StandardCharsets.UTF_8);
	}

	// Decodes Base64, passing over line breaks.
	static byte[] decodeBase64(byte[] data) {
		return Base64.getMimeDecoder().decode(data);
	}

	static byte[] decodeBase64(String text) {
		return Base64.getMimeDecoder().decode(text);
	}

	static byte[] subArray(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}

	// True when every byte is printable ASCII, a tab or a line break.
	static boolean isText(byte[] data) {
		for (byte b : data) {
			if ((b < 0x20 || b > 0x7E) && b != '\t' && b != '\r' && b != '\n') {
				return false;
			}
		}
		return true;
	}

	// Equal content; two nulls are equal.
	static boolean sameBytes(byte[] a, byte[] b) {
		return Arrays.equals(a, b);
	}

	// Whether a[aOff..aOff+length) equals b[bOff..bOff+length); false when either runs out.
	static boolean regionMatches(byte[] a, int aOff, byte[] b, int bOff, int length) {
		if (aOff < 0 || bOff < 0 || aOff + length > a.length || bOff + length > b.length) {
			return false;
		}
		return Arrays.equals(a, aOff, aOff + length, b, bOff, bOff + length);
	}

	// The first offset of needle in haystack, or -1.
	static int indexOf(byte[] haystack, byte[] needle) {
		for (int i = 0; i + needle.length <= haystack.length; i++) {
			if (regionMatches(haystack, i, needle, 0, needle.length)) {
				return i;
			}
		}
		return -1;
	}
}
