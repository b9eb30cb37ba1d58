package AlraVex;

/**
 * Finds the SAML identity provider an AWS sign-in goes through, from the AuthScheme setting.
 */
public class IdpDetector {

	public static IdpType detect(ConnectionSettings2 config) throws ProviderException {
		String scheme = config.getProperty("authscheme");
		if (SettingsUtils.equalsIgnoreCase(scheme, "AwsOkta")) {
			return IdpType.OKTA;
		}
		if (SettingsUtils.equalsIgnoreCase(scheme, "AwsADFS")) {
			return IdpType.ADFS;
		}
		if (SettingsUtils.equalsIgnoreCase(scheme, "AzureAD")) {
			return IdpType.AZURE_AD;
		}
		if (SettingsUtils.equalsIgnoreCase(scheme, "AwsPingFederate")) {
			return IdpType.PING_FEDERATE;
		}
		return IdpType.NONE;
	}

	/** Puts the identity provider's own settings (SSOProperties, Name=Value;...) into the result. */
	public static void configure(ConnectionSettings2 config, ConnectionProperties result) {
		ConnectionStringParser.parseInto(result, config.getProperty("SSOProperties"));
	}

	public static String displayName(IdpType type) {
		switch (type) {
		case OKTA:
			return "Okta";
		case ADFS:
			return "ADFS";
		case AZURE_AD:
			return "Azure AD";
		case PING_FEDERATE:
			return "PingFederate";
		default:
			return "None";
		}
	}
}
