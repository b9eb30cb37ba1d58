package AlraVex;

/**
 * Stand-in for the ADFS IdP-initiated sign-on for a relying party, which can't be reached here:
 * it answers the SAML response for the User setting.
 */
public class AdfsSamlProvider {

	private final ConnectionSettings2 config;

	public AdfsSamlProvider(ConnectionSettings2 config, String relyingParty) {
		this.config = config;
	}

	public String getSamlResponse(EventLog log) {
		return SignInStandIn.samlResponse("adfs", config.getProperty("User"));
	}
}
