package AlraVex;

import java.util.HexFormat;

// Upper-case hex text of bytes.
class HexUtil {

	private static final HexFormat HEX = HexFormat.of().withUpperCase();

	static String toHex(byte b) {
		return HEX.toHexDigits(b);
	}

	static String encode(byte[] bytes) {
		return HEX.formatHex(bytes);
	}

	// Appends the hex of the first len bytes.
	static void appendHex(byte[] bytes, int len, TextBuilder text) {
		text.append(HEX.formatHex(bytes, 0, len));
	}
}
