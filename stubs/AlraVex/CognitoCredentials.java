package AlraVex;

import java.time.Instant;

/**
 * Stand-in for AWS Cognito (user-pool sign-in, then the identity pool's GetId and
 * GetCredentialsForIdentity), which can't be reached here: fetch makes up credentials, with the
 * expiry in epoch seconds as Cognito gives it.
 */
public class CognitoCredentials {

	private String accessKey;
	private String secretKey;
	private String sessionToken;
	private String expiration;

	public CognitoCredentials(ConnectionSettings2 config) {
	}

	public void fetch() {
		accessKey = SignInStandIn.madeUp("ASIA", 16);
		secretKey = SignInStandIn.madeUp("", 40);
		sessionToken = SignInStandIn.madeUp("", 64);
		expiration = String.valueOf(Instant.now().getEpochSecond() + 3600);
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
}
