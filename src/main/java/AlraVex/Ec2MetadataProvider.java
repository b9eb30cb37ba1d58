package AlraVex;

/**
 * STS AssumeRoleWithWebIdentity: temporary credentials for RoleARN, given the web identity token
 * (AWSWebIdentityToken) and the role session name. The call is not signed; the form is posted.
 */
public class Ec2MetadataProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) throws ProviderException {
		postRoleForm(context, properties, "AssumeRoleWithWebIdentity", "RoleSessionName", getSessionName(properties), "WebIdentityToken", properties.getProperty("AWSWebIdentityToken"));
	}
}
