package AlraVex;

/**
 * Stand-in for the EC2 instance metadata service (IMDS) handing out the instance role's credentials, which can't be reached here: it hands back made-up credentials, new for each
 * call.
 */
public class Ec2RolesProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) {
		SignInStandIn.fill(this);
	}
}
