package awssts;

import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the stand-in for AWS STS (StsStandIn): the AWS Signature Version 4 signature that STS
 * expects for a request it received, worked out here on its own from the request (canonical
 * request, string to sign, HMAC-SHA256 key chain), not with the driver's signer.
 */
final class SigV4Check {

	private SigV4Check() {
	}

	/** The hex signature for the request signed with secretKey for scope date/region/service; signedHeaders as in the Authorization header. */
	static String signature(HttpExchange exchange, String body, String signedHeaders, String amzDate, String secretKey, String region, String service)
			throws GeneralSecurityException {
		List<String> query = new ArrayList<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = (pair.contains("=") ? pair : pair + "=").split("=", 2);
			query.add(uriEncode(nameValue[0]) + "=" + uriEncode(nameValue[1]));
		}
		query.sort(null);
		StringBuilder headers = new StringBuilder();
		for (String name : signedHeaders.split(";")) {
			headers.append(name).append(':').append(exchange.getRequestHeaders().getFirst(name).trim()).append('\n');
		}
		String path = exchange.getRequestURI().getRawPath();
		String canonicalRequest = String.join("\n", exchange.getRequestMethod(), path.isEmpty() ? "/" : path, String.join("&", query), headers.toString(),
				signedHeaders, sha256Hex(body));
		String scope = amzDate.substring(0, 8) + "/" + region + "/" + service + "/aws4_request";
		byte[] key = hmac(("AWS4" + secretKey).getBytes(StandardCharsets.UTF_8), amzDate.substring(0, 8));
		key = hmac(hmac(hmac(key, region), service), "aws4_request");
		return HexFormat.of().formatHex(hmac(key, "AWS4-HMAC-SHA256\n" + amzDate + "\n" + scope + "\n" + sha256Hex(canonicalRequest)));
	}

	/** RFC 3986 encoding of the decoded text: unreserved characters stay, all else is %XX. */
	private static String uriEncode(String raw) {
		return URLEncoder.encode(URLDecoder.decode(raw, StandardCharsets.UTF_8), StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static String sha256Hex(String text) throws GeneralSecurityException {
		return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
	}

	private static byte[] hmac(byte[] key, String text) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
	}
}
