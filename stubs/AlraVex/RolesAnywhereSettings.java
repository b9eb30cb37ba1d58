package AlraVex;

/**
 * Stand-in for the IAM Roles Anywhere settings (trust anchor, profile, certificate), which are
 * not used here: only the role to take, from the RoleARN setting.
 */
public class RolesAnywhereSettings {

	final String roleArn;

	private RolesAnywhereSettings(String roleArn) {
		this.roleArn = roleArn;
	}

	public static RolesAnywhereSettings fromRequest(HttpRequest request) {
		return new RolesAnywhereSettings(request.getProperty("RoleARN"));
	}
}
