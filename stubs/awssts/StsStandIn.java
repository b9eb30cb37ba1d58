package awssts;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for AWS STS (Security Token Service, Query API version 2011-06-15), which can't be
 * reached here: a small HTTP server on 127.0.0.1 answering AssumeRole, GetSessionToken (both
 * SigV4-signed; the signature is worked out by SigV4Check with the secret of the key),
 * AssumeRoleWithSAML (unsigned; the SAML assertion must name the role and the provider) and
 * AssumeRoleWithWebIdentity (unsigned; it needs the role, the session name and a web identity
 * token) with credentials it makes up for each call. The driver reaches it through the
 * STSEndpointOverride setting.
 */
public class StsStandIn implements AutoCloseable {

	private static final Pattern CREDENTIAL = Pattern.compile("^AWS4-HMAC-SHA256 Credential=([^/]+)/(\\d{8})/([^/]+)/sts/aws4_request, SignedHeaders=([^,]+), Signature=(\\p{XDigit}{64})$");
	private final SecureRandom random = new SecureRandom();
	private final Map<String, String> secrets = new ConcurrentHashMap<>();
	private final HttpServer server;

	/** Each call's parameters, with its Authorization and x-amz-security-token headers. */
	public final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<>());

	/** Starts the stand-in on a free loopback port; accessKey/secretKey are the one known account key. */
	public StsStandIn(String accessKey, String secretKey) throws IOException {
		secrets.put(accessKey, secretKey);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** The value for STSEndpointOverride. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> params = new TreeMap<>();
		for (String pair : ("POST".equals(exchange.getRequestMethod()) ? body : query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		Map<String, String> call = new TreeMap<>(params);
		call.put("Authorization", auth);
		call.put("x-amz-security-token", exchange.getRequestHeaders().getFirst("x-amz-security-token"));
		calls.add(call);

		String action = params.getOrDefault("Action", "");
		String error = null;
		if (!"2011-06-15".equals(params.get("Version"))) {
			error = "InvalidParameterValue|The Version must be 2011-06-15.";
		} else if (action.equals("AssumeRole") || action.equals("GetSessionToken")) {
			error = checkSignature(exchange, auth, body);
			if (error == null && action.equals("AssumeRole") && (params.get("RoleArn") == null || params.get("RoleSessionName") == null)) {
				error = "MissingParameter|AssumeRole needs RoleArn and RoleSessionName.";
			}
		} else if (action.equals("AssumeRoleWithSAML")) {
			String assertion = params.get("SAMLAssertion") == null ? "" : new String(Base64.getMimeDecoder().decode(params.get("SAMLAssertion")), StandardCharsets.UTF_8);
			if (params.get("RoleArn") == null || params.get("PrincipalArn") == null || !assertion.contains(params.get("RoleArn"))
					|| !assertion.contains(params.get("PrincipalArn"))) {
				error = "InvalidIdentityToken|The SAML assertion does not name the role and the provider.";
			}
		} else if (action.equals("AssumeRoleWithWebIdentity")) {
			if (params.get("RoleArn") == null || params.get("RoleSessionName") == null || params.getOrDefault("WebIdentityToken", "").isEmpty()) {
				error = "MissingParameter|AssumeRoleWithWebIdentity needs RoleArn, RoleSessionName and WebIdentityToken.";
			}
		} else {
			error = "InvalidAction|Unknown action " + action + ".";
		}

		String xml;
		int status;
		if (error != null) {
			status = 403;
			xml = "<ErrorResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><Error><Type>Sender</Type><Code>" + error.substring(0, error.indexOf('|'))
					+ "</Code><Message>" + error.substring(error.indexOf('|') + 1) + "</Message></Error><RequestId>" + token(8) + "</RequestId></ErrorResponse>";
		} else {
			status = 200;
			String accessKey = "ASIA" + token(8).toUpperCase();
			String secretKey = token(20);
			secrets.put(accessKey, secretKey);
			long seconds = Long.parseLong(params.getOrDefault("DurationSeconds", "3600"));
			xml = "<" + action + "Response xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><" + action + "Result><Credentials>"
					+ "<AccessKeyId>" + accessKey + "</AccessKeyId><SecretAccessKey>" + secretKey + "</SecretAccessKey>"
					+ "<SessionToken>" + token(32) + "</SessionToken><Expiration>" + Instant.now().plusSeconds(seconds).truncatedTo(ChronoUnit.SECONDS)
					+ "</Expiration></Credentials>" + (params.containsKey("RoleArn") ? "<AssumedRoleUser><Arn>" + params.get("RoleArn") + "</Arn></AssumedRoleUser>" : "")
					+ "</" + action + "Result><ResponseMetadata><RequestId>" + token(8) + "</RequestId></ResponseMetadata></" + action + "Response>";
		}
		byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Null when the SigV4 signature is right for a known key; else "Code|Message". */
	private String checkSignature(HttpExchange exchange, String auth, String body) {
		Matcher m = CREDENTIAL.matcher(auth == null ? "" : auth);
		if (!m.find() || !secrets.containsKey(m.group(1))) {
			return "InvalidClientTokenId|The security token included in the request is invalid.";
		}
		String date = exchange.getRequestHeaders().getFirst("X-Amz-Date");
		try {
			return date != null && date.startsWith(m.group(2))
					&& SigV4Check.signature(exchange, body, m.group(4), date, secrets.get(m.group(1)), m.group(3), "sts").equals(m.group(5)) ? null
					: "SignatureDoesNotMatch|The request signature we calculated does not match the signature you provided.";
		} catch (Exception e) {
			return "SignatureDoesNotMatch|" + e.getMessage();
		}
	}

	private String token(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b).replace('-', 'x').replace('_', 'y');
	}
}
