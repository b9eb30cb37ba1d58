package AlraVex;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Base of the AWS credential providers that call the STS Query API: prepare picks the endpoint,
 * the subclass builds and signs the request, and send makes the HTTP call and reads the
 * credentials from the XML answer.
 */
public abstract class AuthProvider {

	protected Request request;
	protected String region;
	protected String host;
	private String action;
	private String accessKey;
	private String secretKey;
	private String sessionToken;
	private String expiration;

	public abstract void authenticate(RequestContext context, ConnectionProperties properties) throws ProviderException;

	/** The STS action called, e.g. AssumeRole; its answer is read from the <action>Result element. */
	protected void setAction(String action) {
		this.action = action;
	}

	/**
	 * Picks the region (default us-east-1) and the STS endpoint: STSEndpointOverride when set,
	 * otherwise the global endpoint for us-east-1 and the regional one for other regions.
	 */
	protected void prepare(RequestContext context, ConnectionProperties properties) throws ProviderException {
		region = SettingsUtils.valueOrDefault(properties.getProperty("Region"), "us-east-1");
		String baseUrl = properties.getProperty("STSEndpointOverride");
		if (SettingsUtils.isNullOrBlank(baseUrl)) {
			baseUrl = "us-east-1".equalsIgnoreCase(region) ? "https://sts.amazonaws.com" : "https://sts." + region + ".amazonaws.com";
		}
		try {
			host = new URI(baseUrl).getRawAuthority();
		} catch (URISyntaxException e) {
			throw ExceptionFactory.asSpannerException(e);
		}
		request = new Request(baseUrl.replaceAll("/+$", "") + "/");
	}

	/** The RoleSessionName: the _role_session_name property, or one made from the time. */
	protected static String getSessionName(ConnectionProperties properties) {
		return SettingsUtils.valueOrDefault(properties.getProperty("_role_session_name"), "session-" + System.currentTimeMillis());
	}

	/**
	 * Posts the unsigned form of the STS action for RoleARN (DurationSeconds from Duration, default
	 * 3600) with the further name/value pairs, and keeps the answer's credentials.
	 */
	protected void postRoleForm(RequestContext context, ConnectionProperties properties, String action, String... namesAndValues) throws ProviderException {
		setAction(action);
		prepare(context, properties);
		StringBuilder form = new StringBuilder("Action=" + action + "&DurationSeconds=" + SettingsUtils.encode(SettingsUtils.valueOrDefault(properties.getProperty("Duration"), "3600"), true)
				+ "&RoleArn=" + SettingsUtils.encode(properties.getProperty("RoleARN"), true));
		for (int i = 0; i < namesAndValues.length; i += 2) {
			form.append('&').append(namesAndValues[i]).append('=').append(SettingsUtils.encode(namesAndValues[i + 1], true));
		}
		send(request, "POST", form + "&Version=2011-06-15", "application/x-www-form-urlencoded", true);
	}

	/**
	 * Sends the request (body and contentType may be null); with readCredentials the answer's
	 * Credentials are kept. An STS error answer becomes a ProviderException with its code.
	 */
	protected void send(Request req, String method, String body, String contentType, boolean readCredentials) throws ProviderException {
		try {
			java.net.http.HttpRequest.Builder builder = java.net.http.HttpRequest.newBuilder(new URI(req.url))
					.method(method, body == null ? java.net.http.HttpRequest.BodyPublishers.noBody()
							: java.net.http.HttpRequest.BodyPublishers.ofString(body));
			builder.header("X-Amz-Date", req.signingTime);
			if (req.authorization != null) {
				builder.header("Authorization", req.authorization);
			}
			if (contentType != null) {
				builder.header("Content-Type", contentType);
			}
			req.headers.forEach(builder::header);
			java.net.http.HttpResponse<byte[]> response = HttpClient.newHttpClient().send(builder.build(),
					java.net.http.HttpResponse.BodyHandlers.ofByteArray());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(response.body()));
			if (response.statusCode() != 200) {
				throw new ProviderException(text(doc.getDocumentElement(), "Code"), SettingsUtils.valueOrDefault(
						text(doc.getDocumentElement(), "Message"), "HTTP " + response.statusCode() + " from " + action + "."));
			}
			if (readCredentials) {
				Element result = child(doc.getDocumentElement(), action + "Result");
				Element credentials = result == null ? null : child(result, "Credentials");
				if (credentials == null) {
					throw ConfigException.createFormatted("The {0} answer holds no credentials.", new Object[] { action });
				}
				accessKey = text(credentials, "AccessKeyId");
				secretKey = text(credentials, "SecretAccessKey");
				sessionToken = text(credentials, "SessionToken");
				expiration = text(credentials, "Expiration");
			}
		} catch (ProviderException e) {
			throw e;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw ExceptionFactory.asSpannerException(e);
		} catch (Exception e) {
			throw ExceptionFactory.asSpannerException(e);
		}
	}

	private static Element child(Element parent, String localName) {
		for (org.w3c.dom.Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && localName.equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The text of the first descendant element of that local name, or null. */
	private static String text(Element parent, String localName) {
		NodeList list = parent.getElementsByTagNameNS("*", localName);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	/** Sets the credentials got other than through send. */
	protected void setCredentials(String accessKey, String secretKey, String sessionToken, String expiration) {
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.sessionToken = sessionToken;
		this.expiration = expiration;
	}

	public String getAccessKey() {
		return accessKey;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public String getSessionToken() {
		return sessionToken;
	}

	public String getExpiration() {
		return expiration;
	}

	/** The credentials as "_accesskey=..;_secretkey=..;_sessiontoken=..;_expires=..". */
	public String getCredentialString() {
		return SettingsUtils.format("_accesskey={0};_secretkey={1};_sessiontoken={2};_expires={3}", new Object[] { accessKey, secretKey, sessionToken, expiration });
	}

	/** One HTTP request to STS: its URL, signing time (x-amz-date), Authorization and headers. */
	protected static class Request {

		private final String baseUrl;
		private final String signingTime = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
		private final Map<String, String> headers = new LinkedHashMap<>();
		private String url;
		private String authorization;

		Request(String baseUrl) {
			this.baseUrl = baseUrl;
			this.url = baseUrl;
		}

		public String getBaseUrl() {
			return baseUrl;
		}

		public String getSigningTime() {
			return signingTime;
		}

		public void setAuthorization(String authorization) {
			this.authorization = authorization;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setHeader(String name, String value) {
			headers.put(name, value);
		}
	}
}
