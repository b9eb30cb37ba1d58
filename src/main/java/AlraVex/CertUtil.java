package AlraVex;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// File, name and digest helpers for certificates.
class CertUtil {

	static boolean exists(String path) {
		return new File(path).isFile();
	}

	static byte[] readFile(String path) throws IOException {
		return Files.readAllBytes(new File(path).toPath());
	}

	// Drops the spaces around the separators of a distinguished name ("CN = a, O=b" gives "CN=a,O=b").
	static String normalizeName(String name) {
		return name.trim().replaceAll("\\s*([,;=+])\\s*", "$1");
	}

	// The DER of a certificate given as DER or PEM; null stays null.
	static byte[] toDer(byte[] blob) {
		if (blob == null || !EncodingUtil.isText(blob)) {
			return blob;
		}
		String text = EncodingUtil.toText(blob);
		int begin = text.indexOf("-----BEGIN");
		if (begin < 0) {
			return blob;
		}
		int bodyStart = text.indexOf('\n', begin);
		int bodyEnd = text.indexOf("-----END", begin);
		return bodyStart < 0 || bodyEnd < bodyStart ? blob : EncodingUtil.decodeBase64(text.substring(bodyStart, bodyEnd));
	}

	// The digest of data in upper-case hex; algorithm is a JDK digest name such as MD5, SHA1, SHA256.
	static String hexDigest(String algorithm, byte[] data) {
		try {
			return HexUtil.encode(MessageDigest.getInstance(algorithm).digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new DriverException(e, 0, "Unknown digest algorithm: " + algorithm);
		}
	}
}
