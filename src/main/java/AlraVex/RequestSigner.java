package AlraVex;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * AWS Signature Version 4 for a request whose signed headers are host and x-amz-date. The URL's
 * query values must already be percent-encoded (RFC 3986).
 */
public class RequestSigner {

	/**
	 * Returns the Authorization header value; amzDate is the request's x-amz-date
	 * (yyyyMMdd'T'HHmmss'Z').
	 */
	public static String sign(String service, String accessKey, String secretKey, String region, String host,
			String method, String url, String payload, String amzDate) throws ProviderException {
		String path = url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?]*", "");
		String query = "";
		int q = path.indexOf('?');
		if (q >= 0) {
			query = path.substring(q + 1);
			path = path.substring(0, q);
		}
		String[] params = query.isEmpty() ? new String[0] : query.split("&");
		// Sorted by name, then by value.
		Arrays.sort(params, Comparator.comparing((String p) -> p.split("=", 2)[0]).thenComparing(p -> p));
		String canonicalRequest = method + "\n" + (path.isEmpty() ? "/" : path) + "\n" + String.join("&", params) + "\n"
				+ "host:" + host + "\n" + "x-amz-date:" + amzDate + "\n\n" + "host;x-amz-date\n" + hex(sha256(payload));
		String scope = amzDate.substring(0, 8) + "/" + region + "/" + service + "/aws4_request";
		String stringToSign = "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n" + hex(sha256(canonicalRequest));
		byte[] key = ("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8);
		for (String part : scope.split("/")) {
			key = hmac(key, part);
		}
		return "AWS4-HMAC-SHA256 Credential=" + accessKey + "/" + scope + ", SignedHeaders=host;x-amz-date, Signature="
				+ hex(hmac(key, stringToSign));
	}

	private static byte[] sha256(String text) throws ProviderException {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw ExceptionFactory.asSpannerException(e);
		}
	}

	private static byte[] hmac(byte[] key, String text) throws ProviderException {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key, "HmacSHA256"));
			return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException e) {
			throw ExceptionFactory.asSpannerException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
