package AlraVex;

/**
 * Temporary AWS credentials obtained for a role, with their expiry (ISO-8601).
 */
public class TemporaryCredentials {

	private final String roleArn;
	private final String accessKey;
	private final String secretKey;
	private final String sessionToken;
	private final String expiration;

	public TemporaryCredentials(String roleArn, String accessKey, String secretKey, String sessionToken, String expiration) {
		this.roleArn = roleArn;
		this.accessKey = accessKey;
		this.secretKey = secretKey;
		this.sessionToken = sessionToken;
		this.expiration = expiration;
	}

	public String getRoleArn() {
		return roleArn;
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

	/** The seconds left until the expiry, or null without one. */
	public String getExpiresIn() throws ProviderException {
		if (SettingsUtils.isNullOrBlank(expiration)) {
			return null;
		}
		long left = DateTimeValue.parse(expiration, "yyyy-MM-dd'T'HH:mm:ssZ").toEpochSeconds() - DateTimeValue.now().toEpochSeconds();
		return String.valueOf(left);
	}
}
