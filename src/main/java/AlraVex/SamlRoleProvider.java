package AlraVex;

/**
 * STS AssumeRoleWithSAML: temporary credentials for RoleARN, given the identity provider's SAML
 * assertion (SamlAssertion, base64) and its PrincipalARN. The call is not signed; the form is
 * posted.
 */
public class SamlRoleProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) throws ProviderException {
		postRoleForm(context, properties, "AssumeRoleWithSAML", "PrincipalArn", properties.getProperty("PrincipalARN"), "SAMLAssertion", properties.getProperty("SamlAssertion"));
	}
}
