package AlraVex;

/**
 * Stand-in for STS AssumeRoleWithWebIdentity, reached with the web identity token (AWSWebIdentityToken), which can't be reached here: it hands back made-up credentials, new for each
 * call.
 */
public class Ec2MetadataProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) {
		SignInStandIn.fill(this);
	}
}
