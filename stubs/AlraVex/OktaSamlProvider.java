package AlraVex;

/**
 * Stand-in for the Okta sign-in (the authn API, then the AWS app link), which can't be reached
 * here: it answers the SAML response for the User setting.
 */
public class OktaSamlProvider {

	private final ConnectionSettings2 config;

	public OktaSamlProvider(ConnectionSettings2 config) {
		this.config = config;
	}

	public String getSamlResponse(EventLog log) {
		return SignInStandIn.samlResponse("okta", config.getProperty("User"));
	}
}
