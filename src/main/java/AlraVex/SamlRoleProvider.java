package AlraVex;

/**
 * STS AssumeRoleWithSAML: temporary credentials for RoleARN, given the identity provider's SAML
 * assertion (SamlAssertion, base64) and its PrincipalARN. The call is not signed; the form is
 * posted.
 */
public class SamlRoleProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) throws ProviderException {
		setAction("AssumeRoleWithSAML");
		prepare(context, properties);
		String form = "Action=AssumeRoleWithSAML&DurationSeconds=" + SettingsUtils.encode(SettingsUtils.valueOrDefault(properties.getProperty("Duration"), "3600"), true)
				+ "&PrincipalArn=" + SettingsUtils.encode(properties.getProperty("PrincipalARN"), true)
				+ "&RoleArn=" + SettingsUtils.encode(properties.getProperty("RoleARN"), true)
				+ "&SAMLAssertion=" + SettingsUtils.encode(properties.getProperty("SamlAssertion"), true)
				+ "&Version=2011-06-15";
		send(request, "POST", form, "application/x-www-form-urlencoded", true);
	}
}
