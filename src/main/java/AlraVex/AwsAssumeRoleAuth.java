package AlraVex;

public class AwsAssumeRoleAuth extends AuthProvider {
	/**
	 * @param requestcontext 
	 * @param properties 
	 */
	@Override
	public void authenticate( RequestContext requestcontext, ConnectionProperties properties )
		throws ProviderException {
		// All strings start empty, so a property that is never read stays "" rather than null.
		String s = "";
		String s1 = "";
		String s2 = "";
		String s3 = "";
		String s4 = "";
		String s5 = "";
		String s6 = "";
		setAction(( "AssumeRole" ));
		prepare(( requestcontext ),( properties ));
		s1 = properties.get(( "AwsExternalId" ));
		s2 = AuthProvider.getSessionName(( properties ));
		// DurationSeconds defaults to 3600 seconds, one hour, when Duration is not set.
		s3 = SettingsUtils
			.valueOrDefault(( properties.get(( "Duration" )) ),( "3600" ));
		s4 = properties.get(( "MfaSerial" ));
		s5 = properties.get(( "MfaToken" ));
		// ExternalId, SerialNumber and TokenCode are added only when set; all values are
		// URL-encoded before being joined, since the signature covers this exact URL.
		s = request.getBaseUrl( )
			+ "?Action=AssumeRole&DurationSeconds=" + SettingsUtils.encode(( s3 ), true )
			+ ( !SettingsUtils.isEmpty(( s1 )) ? "&ExternalId=" + SettingsUtils.encode(( s1 ), true ) : "" )
			+ "&RoleArn=" + SettingsUtils.encode(( properties.get(( "RoleARN" )) ), true )
			+ "&RoleSessionName=" + SettingsUtils.encode(( s2 ), true )
			+ ( !SettingsUtils.isEmpty(( s4 )) ? "&SerialNumber=" + SettingsUtils.encode(( s4 ), true ) : "" )
			+ ( !SettingsUtils.isEmpty(( s5 )) ? "&TokenCode=" + SettingsUtils.encode(( s5 ), true ) : "" )
			+ "&Version=2011-06-15";
		// The request is signed for the sts service with GET and an empty body, using the same URL
		// later set on the request.
		s6 = RequestSigner
			.sign(( "sts" ),( properties
				.get(( "AccessKey" )) ),( properties
				.get(( "SecretKey" )) ),
			   region,( host ),( "GET" ),( s ),"",(
										  request
				.getSigningTime( ) ));
		request.setAuthorization(( s6 ));
		request.setUrl(( s ));
		// The session token header is sent only when SecurityToken is set.
		if ( !SettingsUtils.isEmpty(( properties.get(( "SecurityToken" )) )) ) {
			request.setHeader(( "x-amz-security-token" ),( properties
										   .get(( "SecurityToken" )) ));
		}
		send(( request ),( "GET" ), null, null, true );
	}
}
