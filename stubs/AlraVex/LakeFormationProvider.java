package AlraVex;

/**
 * Stand-in for AWS Lake Formation AssumeDecoratedRoleWithSAML, which can't be reached here: it hands back made-up credentials, new for each
 * call.
 */
public class LakeFormationProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) {
		SignInStandIn.fill(this);
	}
}
