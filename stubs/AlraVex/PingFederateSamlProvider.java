package AlraVex;

/**
 * Stand-in for the PingFederate sign-in at its SSO exchange URL, which can't be reached here: it
 * answers the SAML response for the User setting.
 */
public class PingFederateSamlProvider {

	private final ConnectionSettings2 config;

	public PingFederateSamlProvider(ConnectionSettings2 config, String ssoExchangeUrl) {
		this.config = config;
	}

	public String getSamlResponse(EventLog log) {
		return SignInStandIn.samlResponse("ping", config.getProperty("User"));
	}
}
