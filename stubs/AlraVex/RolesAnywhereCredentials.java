package AlraVex;

import java.time.Instant;

/**
 * Stand-in for the credentials of an IAM Roles Anywhere session: made up, valid for an hour.
 */
public class RolesAnywhereCredentials {

	private final String roleArn;
	private final String accessKey = SignInStandIn.madeUp("ASIA", 16);
	private final String secretKey = SignInStandIn.madeUp("", 40);
	private final String sessionToken = SignInStandIn.madeUp("", 64);
	private final Instant expiration = Instant.ofEpochSecond(Instant.now().getEpochSecond() + 3600);

	RolesAnywhereCredentials(String roleArn) {
		this.roleArn = roleArn;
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

	public Instant getExpiration() {
		return expiration;
	}
}
