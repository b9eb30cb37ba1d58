package AlraVex;

/**
 * STS GetSessionToken: temporary credentials for the account's own keys, with the MFA serial
 * and token when set. Signed like AssumeRole.
 */
public class GetSessionTokenProvider extends AuthProvider {

	@Override
	public void authenticate(RequestContext context, ConnectionProperties properties) throws ProviderException {
		setAction("GetSessionToken");
		prepare(context, properties);
		String serial = properties.getProperty("MfaSerial");
		String token = properties.getProperty("MfaToken");
		String url = request.getBaseUrl()
				+ "?Action=GetSessionToken&DurationSeconds=" + SettingsUtils.encode(SettingsUtils.valueOrDefault(properties.getProperty("Duration"), "3600"), true)
				+ (!SettingsUtils.isEmpty(serial) ? "&SerialNumber=" + SettingsUtils.encode(serial, true) : "")
				+ (!SettingsUtils.isEmpty(token) ? "&TokenCode=" + SettingsUtils.encode(token, true) : "")
				+ "&Version=2011-06-15";
		request.setAuthorization(RequestSigner.sign("sts", properties.getProperty("AccessKey"), properties.getProperty("SecretKey"),
				region, host, "GET", url, "", request.getSigningTime()));
		request.setUrl(url);
		if (!SettingsUtils.isEmpty(properties.getProperty("SecurityToken"))) {
			request.setHeader("x-amz-security-token", properties.getProperty("SecurityToken"));
		}
		send(request, "GET", null, null, true);
	}
}
