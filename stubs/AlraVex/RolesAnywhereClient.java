package AlraVex;

/**
 * Stand-in for the IAM Roles Anywhere CreateSession call (X.509-signed), which can't be reached
 * here: it makes up a session's credentials for the role.
 */
public class RolesAnywhereClient {

	public static RolesAnywhereCredentials fetch(HttpRequest request, RolesAnywhereSettings settings) {
		return new RolesAnywhereCredentials(settings.roleArn);
	}
}
