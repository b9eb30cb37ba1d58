package AlraVex;

/**
 * Stand-in for the Azure AD OAuth sign-in, which can't be reached here: the access token it puts
 * in OAuthAccessToken is the SAML response for the User setting.
 */
public class OAuthHelper {

	public static void applyOAuth(ConnectionSettings2 config, ConnectionProperties result) {
		result.setProperty("OAuthAccessToken", SignInStandIn.samlResponse("azuread", config.getProperty("User")));
	}
}
