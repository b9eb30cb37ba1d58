/*
 * Authenticates by building an STS AssumeRole GET URL from connection properties, signing it with
 * the access and secret keys, and sending it. setAction and prepare run before any property is
 * read, and before the inherited request, region and host are used.
 */
package AlraVex;

public class AwsAssumeRoleAuth extends AuthProvider {
	/**
	 * @param requestcontext 
	 * @param properties 
	 */
	@Override
	public void authenticate( RequestContext requestcontext, ConnectionProperties properties )
		throws ProviderException {
		String url = "";
		String externalId = "";
		String sessionName = "";
		String duration = "";
		String mfaSerial = "";
		String mfaToken = "";
		String authorization = "";
		setAction(( "AssumeRole" ));
		prepare(( requestcontext ),( properties ));
		externalId = properties.get(( "AwsExternalId" ));
		sessionName = AuthProvider.getSessionName(( properties ));
		// When Duration is empty, valueOrDefault falls back to the string 3600.
		duration = SettingsUtils
			.valueOrDefault(( properties.get(( "Duration" )) ),( "3600" ));
		mfaSerial = properties.get(( "MfaSerial" ));
		mfaToken = properties.get(( "MfaToken" ));
		// The parameters are kept in alphabetical order of name. ExternalId, SerialNumber and
		// TokenCode are added only when non-empty, and every value is encoded.
		url = request.getBaseUrl( )
			+ "?Action=AssumeRole&DurationSeconds=" + SettingsUtils.encode(( duration ), true )
			+ ( !SettingsUtils.isEmpty(( externalId )) ? "&ExternalId=" + SettingsUtils.encode(( externalId ), true ) : "" )
			+ "&RoleArn=" + SettingsUtils.encode(( properties.get(( "RoleARN" )) ), true )
			+ "&RoleSessionName=" + SettingsUtils.encode(( sessionName ), true )
			+ ( !SettingsUtils.isEmpty(( mfaSerial )) ? "&SerialNumber=" + SettingsUtils.encode(( mfaSerial ), true ) : "" )
			+ ( !SettingsUtils.isEmpty(( mfaToken )) ? "&TokenCode=" + SettingsUtils.encode(( mfaToken ), true ) : "" )
			+ "&Version=2011-06-15";
		// The signature covers the final URL with service sts, method GET and an empty payload
		// string, at the request's signing time.
		authorization = RequestSigner
			.sign(( "sts" ),( properties
				.get(( "AccessKey" )) ),( properties
				.get(( "SecretKey" )) ),
			   region,( host ),( "GET" ),( url ),"",(
										  request
				.getSigningTime( ) ));
		request.setAuthorization(( authorization ));
		request.setUrl(( url ));
		// The security token header is added after signing and only when that property is
		// non-empty.
		if ( !SettingsUtils.isEmpty(( properties.get(( "SecurityToken" )) )) ) {
			request.setHeader(( "x-amz-security-token" ),( properties
										   .get(( "SecurityToken" )) ));
		}
		send(( request ),( "GET" ), null, null, true );
	}
}
