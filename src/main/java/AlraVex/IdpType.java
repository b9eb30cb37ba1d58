package AlraVex;

/**
 * The SAML identity provider an AWS sign-in goes through.
 */
public enum IdpType {
	NONE, OKTA, ADFS, AZURE_AD, PING_FEDERATE
}
