/*
 * Builds the credential-related connection properties in a result set by merging connection
 * settings with an optional profile read from a credentials file. It then picks an authentication
 * path from the auth scheme and the detected identity provider: instance roles or web identity, a
 * SAML exchange, Cognito, or static keys. initialize parses the connection string into the result
 * before resolveCredentials runs. Temporary credentials are cached in the settings under
 * _accesskey, _secretkey, _sessiontoken and _expires, and the refresh paths check expiry before
 * fetching. Two of those paths check again under a shared static lock. applyRoleCredentials runs
 * an assume-role or session-token exchange and publishes the resulting credential string on the
 * context.
 */
package AlraVex;

import java.net.URISyntaxException;
import java.util.Vector;

public class AwsCredentials
{
    /**
     * Each name here is copied under the same name, with a non-blank profile value taking
     * precedence over the settings value.
     */
    private static final String[] OPTIONAL_PROPERTIES = new String[] {"MfaSerialNumber", "MfaToken", "TemporaryTokenDuration", "AwsExternalId", "AWSWebIdentityToken", "PageSize", "Timeout", "Location", "hidingrequest", "hidingresponse"};
    /**
     * Each name is first copied from the settings key with an "AWS" prefix, so AWSRegion=x sets
     * Region. Only when that leaves the property blank is the bare name tried, from the profile
     * and then the settings.
     */
    private static final String[] CREDENTIAL_PROPERTIES = new String[] {"AccessKey", "SecretKey", "Region", "RoleARN", "PrincipalARN", "UseVirtualHosting"};

    // Guards refreshes of the cached access/secret/session tokens.
    private static final Object CACHE_LOCK = new Object();

    /**
     * Parsing must come first, because resolveCredentials reads values back from result, such as
     * UseOriginalCredentials, that only the parsed connection string supplies here.
     */
    public static void initialize(ConnectionProperties result, ConnectionSettings2 config) throws ProviderException
    {
        ConnectionStringParser.parseInto(result, config.getConnection());
        resolveCredentials(result, config);
    }

    public static void resolveCredentials(ConnectionProperties result, ConnectionSettings2 config) throws ProviderException
    {
        String authScheme = config.getProperty("authscheme");
        // The profile is null when no credentials file path applies; every lookup below then falls
        // back to the settings alone.
        CredentialsFile.Profile profile = loadCredentialsFile(config);

        for (String name : CREDENTIAL_PROPERTIES)
        {
            // A null profile is passed so that only the settings are searched for the AWS-prefixed
            // key.
            copyPropertyAs(config, null, result, "AWS" + name, name);

            // The bare-name fallback runs only when the prefixed form left the property blank, and
            // here the profile is consulted first.
            if (SettingsUtils.isNullOrBlank(result.getProperty(name)))
                copyPropertyAs(config, profile, result, name, name);
        }

        for (String name : OPTIONAL_PROPERTIES)
            copyProperty(config, profile, result, name);

        // Copy the STS Endpoint Override.
        String stsEndpoint = SettingsUtils.valueOrDefault(config.getProperty("STSEndpointOverride"), null);
        if (stsEndpoint != null)
            stsEndpoint = ensureHttpsScheme(stsEndpoint, "https://");

        result.setProperty("STSEndpointOverride", stsEndpoint);

        if (SettingsUtils.equalsIgnoreCase(authScheme, "Keycloak"))
        {
            result.setProperty("UseWebIdentityCredentials", "true");
            copyPropertyAs(config, null, result, "oauthaccesstoken", "AWSWebIdentityToken");
        }

        // Accept role session name from internal connection property.
        if (!SettingsUtils.isNullOrBlank(config.getProperty("_role_session_name")))
            result.setProperty("_role_session_name", config.getProperty("_role_session_name"));

        // Registers an error filter that matches the value ExpiredTokenException at the JSON path
        // /json/__type using CONTAINS matching.
        SettingsUtils.addErrorFilter(result, new String[0], new String[0], new String[] {"/json/__type"}, new String[] {"ExpiredTokenException"}, "CONTAINS");

        // Detect the IdP from connection settings.
        IdpType idpType = IdpDetector.detect(config);

        // Read from result, so it comes from the parsed connection string; it defaults to false.
        // When true, the instance path always fetches and the cached-token overlay at the end is
        // skipped.
        boolean useOriginalCredentials = SettingsUtils.toBoolean(result.getProperty("UseOriginalCredentials"), false);

        // A profile or settings value UseEC2Roles=true enables the role path even when the scheme
        // differs.
        boolean useIAMRolesCredentials = SettingsUtils.equalsIgnoreCase(authScheme, "AwsEC2Roles") || lookupBooleanProperty(config, profile, "UseEC2Roles", false);
        boolean useWebIdentity = SettingsUtils.equalsIgnoreCase(authScheme, "AwsWebIdentity") || SettingsUtils.toBoolean(result.getProperty("UseWebIdentityCredentials"), false);
        if (useIAMRolesCredentials || useWebIdentity)
        {
            // A cached session token together with an assume-role need means applyRoleCredentials
            // has already stored role credentials, so the instance fetch is skipped unless
            // UseOriginalCredentials is set.
            boolean roleTokenCached = needsAssumeRole(config) && !SettingsUtils.isNullOrBlank(config.getProperty("_sessiontoken"));

            if (useOriginalCredentials || !roleTokenCached)
            {
                result.setProperty("Ec2Credentials", "true");

                // The roles flag or scheme wins when both it and web identity are on; web identity
                // alone uses Ec2MetadataProvider.
                AuthProvider provider = useIAMRolesCredentials ? new Ec2RolesProvider() : new Ec2MetadataProvider();
                fetchEc2Credentials(config, result, provider);
            }
        }
        else if (idpType == IdpType.OKTA || idpType == IdpType.ADFS || idpType == IdpType.AZURE_AD || idpType == IdpType.PING_FEDERATE)
        {
            // TemporaryTokenDuration is copied into result as Duration before loadSamlCredentials
            // hands result to the role provider.
            if (!SettingsUtils.isNullOrBlank(lookupProperty(config, profile, "TemporaryTokenDuration")))
                result.setProperty("Duration", lookupProperty(config, profile, "TemporaryTokenDuration"));

            result.setProperty("TemporaryCredentials", "true");
            loadSamlCredentials(config, result);
        }
        else if (SettingsUtils.equalsIgnoreCase(authScheme, "AwsCognitoBasic") || SettingsUtils.equalsIgnoreCase(authScheme, "AwsCognitoSrp"))
        {
            // The Cognito path only writes the cached keys into the settings; they reach result
            // through the overlay at the end, and only when UseOriginalCredentials is off.
            loadCognitoCredentials(config);
        }
        else if (SettingsUtils.equalsIgnoreCase(authScheme, "AwsDataZoneIDC") || SettingsUtils.equalsIgnoreCase(authScheme, "EKSPodIdentity"))
        {
            // No credentials are resolved here for these schemes.
        }
        else
        {
            // Roles Anywhere is the only scheme here that may proceed without an access key and
            // secret key; every other scheme throws when either stays blank.
            boolean useRolesAnywhere = SettingsUtils.equalsIgnoreCase(authScheme, "AwsIAMRolesAnywhere");

            // The user and password settings fill in the access key and secret key when neither
            // the copies nor the profile set them. For example, a blank AccessKey with user=AK1
            // yields AccessKey=AK1.
            if (SettingsUtils.isNullOrBlank(result.getProperty("AccessKey")) && !SettingsUtils.isNullOrBlank(config.getProperty("user")))
            {
                result.setProperty("AccessKey", config.getProperty("user"));
            }
            else if (SettingsUtils.isNullOrBlank(result.getProperty("AccessKey")) && !useRolesAnywhere)
            {
                throw ConfigException.createMissing("An Access Key must be specified.");
            }

            if (SettingsUtils.isNullOrBlank(result.getProperty("SecretKey")) && !SettingsUtils.isNullOrBlank(config.getProperty("password")))
            {
                result.setProperty("SecretKey", config.getProperty("password"));
            }
            else if (SettingsUtils.isNullOrBlank(result.getProperty("SecretKey")) && !useRolesAnywhere)
            {
                throw ConfigException.createMissing("A Secret Key must be specified.");
            }

            // A SecurityToken from the profile or settings takes precedence over AwsSessionToken,
            // and either one marks the credentials as temporary.
            if (!SettingsUtils.isNullOrBlank(lookupProperty(config, profile, "SecurityToken")))
            {
                result.setProperty("SecurityToken", lookupProperty(config, profile, "SecurityToken"));
                result.setProperty("TemporaryCredentials", "true");
            }
            else if (!SettingsUtils.isNullOrBlank(config.getProperty("AwsSessionToken")))
            {
                result.setProperty("SecurityToken", lookupProperty(config, profile, "AwsSessionToken"));
                result.setProperty("TemporaryCredentials", "true");
            }

            // The setting MfaSerialNumber is stored in result under the shorter name MfaSerial.
            if (!SettingsUtils.isNullOrBlank(lookupProperty(config, profile, "MfaSerialNumber")))
                result.setProperty("MfaSerial", lookupProperty(config, profile, "MfaSerialNumber"));

            if (!SettingsUtils.isNullOrBlank(lookupProperty(config, profile, "MfaToken")))
                result.setProperty("MfaToken", lookupProperty(config, profile, "MfaToken"));

            if (!SettingsUtils.isNullOrBlank(lookupProperty(config, profile, "TemporaryTokenDuration")))
                result.setProperty("Duration", lookupProperty(config, profile, "TemporaryTokenDuration"));
        }

        // Copy the SSE Algorithm.
        if (!SettingsUtils.isNullOrBlank(config.getProperty("ServerSideEncryption")))
            result.setProperty("ServerSideEncryption", config.getProperty("ServerSideEncryption"));

        // Fallback on cached credentials and tokens.
        if (!useOriginalCredentials)
        {
            // The cached keys overwrite whatever was set above, including static keys and
            // user/password values. Only a blank cache entry leaves the earlier value in place.
            if (!SettingsUtils.isNullOrBlank(config.getProperty("_accesskey")))
                result.setProperty("AccessKey", config.getProperty("_accesskey"));
            if (!SettingsUtils.isNullOrBlank(config.getProperty("_secretkey")))
                result.setProperty("SecretKey", config.getProperty("_secretkey"));
            if (!SettingsUtils.isNullOrBlank(config.getProperty("_sessiontoken")))
                result.setProperty("SecurityToken", config.getProperty("_sessiontoken"));
        }
    }

    /**
     * Returns the named profile, defaulting to "default", or null when no path applies. It throws
     * when the file has no profile of that name.
     */
    public static CredentialsFile.Profile loadCredentialsFile(ConnectionSettings2 config) throws ProviderException
    {
        // Parse AWSCredentialsFile connection property.
        String filePath = config.getProperty("AWSCredentialsFile");
        String authScheme = config.getProperty("authscheme");

        // Default to the credentials file in the user's home directory.
        if (SettingsUtils.isNullOrBlank(filePath) && SettingsUtils.equalsIgnoreCase(authScheme, "AWSCredentialsFile"))
        {
            filePath = SettingsUtils.getSystemProperty("user.home", null);

            if (!SettingsUtils.isNullOrBlank(filePath))
            {
                if (filePath.indexOf("/") > -1)
                    filePath += (filePath.endsWith("/") ? "" : "/") + ".aws/credentials";
                else
                    filePath += (filePath.endsWith("\\") ? "" : "\\") + ".aws\\credentials";
            }
        }

        // An explicit AWSCredentialsFile path is loaded for any scheme; the home-directory default
        // applies only to the AWSCredentialsFile scheme.
        if (!SettingsUtils.isNullOrBlank(filePath))
        {
            String profileName = SettingsUtils.valueOrDefault(config.getProperty("AWSCredentialsFileProfile"), "default");

            CredentialsFile file = new CredentialsFile(filePath);
            if (file.getProfiles().containsKey(profileName))
            {
                return file.getProfiles().get(profileName);
            }
            else
            {
                throw ExceptionFactory.fromInfo(new ErrorInfo("Couldn't find any configurations for profile [" + profileName + "]."));
            }
        }

        return null;
    }

    /**
     * The profile wins whenever its value is non-null, even when blank, unlike copyPropertyAs,
     * which skips blank profile values.
     */
    private static String lookupProperty(ConnectionSettings2 config, CredentialsFile.Profile profile, String name)
    {
        if (profile != null && profile.getValue(name) != null)
            return profile.getValue(name);

        return config.getProperty(name);
    }

    /**
     * Follows the same precedence as lookupProperty: any non-null profile value is converted with
     * the given default instead of reading the settings.
     */
    private static boolean lookupBooleanProperty(ConnectionSettings2 config, CredentialsFile.Profile profile, String name, boolean defaultValue) throws ProviderException
    {
        if (profile != null && profile.getValue(name) != null)
            return SettingsUtils.toBoolean(profile.getValue(name), defaultValue);

        return config.getBooleanProperty(name, defaultValue);
    }

    private static void copyProperty(ConnectionSettings2 config, CredentialsFile.Profile profile, ConnectionProperties result, String name) throws ProviderException
    {
        copyPropertyAs(config, profile, result, name, name);
    }

    /**
     * Blank values in both sources leave result untouched, so an earlier value for the target, for
     * example one from the AWS-prefixed copy, is never cleared.
     */
    private static void copyPropertyAs(ConnectionSettings2 config, CredentialsFile.Profile profile, ConnectionProperties result, String source, String target) throws ProviderException
    {
        if (profile != null && !SettingsUtils.isNullOrBlank(profile.getValue(source)))
            result.setProperty(target, profile.getValue(source));
        else if (!SettingsUtils.isNullOrBlank(config.getProperty(source)))
            result.setProperty(target, config.getProperty(source));
    }

    /**
     * Double-checked refresh: expiry is tested first without the lock, then again inside
     * CACHE_LOCK, so threads that waited reuse a token another thread just cached.
     */
    private static void fetchEc2Credentials(ConnectionSettings2 config, ConnectionProperties result, AuthProvider provider) throws ProviderException
    {
        if (isCredentialExpired(config))
        {
            synchronized (CACHE_LOCK)
            {
                if (isCredentialExpired(config))
                {
                    // Keep-alive is switched off during the fetch and restored afterwards only if
                    // it had a non-blank value; otherwise it stays "false".
                    String originalKeepAliveValue = result.getProperty("usehttpkeepalive");
                    result.setProperty("usehttpkeepalive", "false");
                    provider.authenticate((HttpRequest)config.getConnection(), result);

                    if (!SettingsUtils.isNullOrBlank(originalKeepAliveValue))
                        result.setProperty("usehttpkeepalive", originalKeepAliveValue);

                    // A missing session token counts as failure, even if keys were returned.
                    if (SettingsUtils.isNullOrBlank(provider.getSessionToken()))
                        throw ConfigException.create("Unable to get Amazon EC2 credentials. Please make sure a Role is configured.");

                    config.setProperty("_accesskey", provider.getAccessKey());
                    config.setProperty("_secretkey", provider.getSecretKey());
                    config.setProperty("_sessiontoken", provider.getSessionToken());
                    config.setProperty("_expires", provider.getExpiration());
                }
            }
        }

        // Runs on both paths, so result gets either the fresh credentials or the still-valid
        // cached ones.
        result.setProperty("AccessKey", config.getProperty("_accesskey"));
        result.setProperty("SecretKey", config.getProperty("_secretkey"));
        result.setProperty("SecurityToken", config.getProperty("_sessiontoken"));
    }

    public static boolean needsAssumeRole(ConnectionSettings2 config)
    {
        // Lower-cased, with "" for a missing scheme, so the comparisons below never see null.
        String authScheme = SettingsUtils.valueOrDefault(config.getProperty("authscheme"), "").toLowerCase();

        // The Okta and ADFS schemes never assume a role here.
        if (SettingsUtils.containsAny(new String[] { "awsokta", "awsadfs" }, authScheme, true))
            return false;

        if (SettingsUtils.equalsIgnoreCase("AwsDataZoneIDC", authScheme))
            return true;

        if (SettingsUtils.equalsIgnoreCase("EKSPodIdentity", authScheme))
            return true;

        // Don't perform the assume role if identity federation is used.
        try
        {
            // Any detected identity provider rules out the assume-role. A detection error is
            // swallowed, and the decision continues on the remaining rules.
            if (IdpDetector.detect(config) != IdpType.NONE)
                return false;
        }
        catch (ProviderException e)
        {
            // Ignored.
        }

        CredentialsFile.Profile profile = null;
        try
        {
            // A profile load failure is ignored; lookups then use the settings alone.
            profile = loadCredentialsFile(config);
        }
        catch (ProviderException e)
        {
        }

        // The role comes from AWSRoleARN in the profile or settings, and otherwise from the
        // settings RoleARN.
        boolean assumeRole = !SettingsUtils.isNullOrBlank(SettingsUtils.valueOrDefault(lookupProperty(config, profile, "AWSRoleARN"), config.getProperty("RoleARN")));

        if (assumeRole)
        {
            // Because && binds tighter than ||, the token check applies only to AwsWebIdentity,
            // while awsrootkeys with a role always returns false.
            if (SettingsUtils.equalsIgnoreCase("awsrootkeys", authScheme) || SettingsUtils.equalsIgnoreCase("AwsWebIdentity", authScheme) && !SettingsUtils.isNullOrBlank(config.getProperty("AWSWebIdentityToken")))
                return false;
        }
        else if (SettingsUtils.equalsIgnoreCase("TemporaryCredentials", authScheme))
            return false;

        // Reached only when the role and scheme rules above did not return. Both MFA values being
        // set then requires the exchange, even without a role.
        if (!SettingsUtils.isNullOrBlank(config.getProperty("MfaSerialNumber")) && !SettingsUtils.isNullOrBlank(config.getProperty("MfaToken")))
            return true;

        return assumeRole;
    }

    /**
     * Adapts the request to the settings interface and delegates to
     * applyRoleCredentialsFromSettings.
     */
    public static void applyRoleCredentials(ConnectionContext context, HttpRequest request, ConnectionProperties props, boolean refresh) throws ProviderException
    {
        ConnectionSettings2 config = new SettingsAdapter(request);
        applyRoleCredentialsFromSettings(context, config, props, refresh);
    }

    /**
     * Obtains temporary credentials either from Roles Anywhere or from an assume-role or
     * session-token exchange. It stores them in the settings cache, publishes the expiry and the
     * credential string on the context's result properties, and commits only when refreshing.
     */
    public static void applyRoleCredentialsFromSettings(ConnectionContext context, ConnectionSettings2 config, ConnectionProperties props, boolean refresh) throws ProviderException
    {
        TemporaryCredentials credentials;
        String credentialString;

        if (SettingsUtils.equalsIgnoreCase(config.getProperty("authscheme"), "AwsIAMRolesAnywhere"))
        {
            RolesAnywhereSettings settings = RolesAnywhereSettings.fromRequest((HttpRequest)config.getConnection());
            RolesAnywhereCredentials rolesAnywhere = RolesAnywhereClient.fetch((HttpRequest)config.getConnection(), settings);

            credentials = new TemporaryCredentials(rolesAnywhere.getRoleArn(), rolesAnywhere.getAccessKey(), rolesAnywhere.getSecretKey(), rolesAnywhere.getSessionToken(), rolesAnywhere.getExpiration().toString());
            credentialString = buildCredentialString(credentials, null);
        }
        else
        {
            // The given props are merged into the context's base properties before the role is
            // resolved, and the exchange then reads those base properties.
            ConnectionProperties baseProperties = context.getBaseProperties();
            SettingsUtils.copyProperties(props, baseProperties, false);

            // Precedence: base RoleARN, then base AWSRoleARN, then settings RoleARN, then settings
            // AWSRoleARN.
            String roleArn = SettingsUtils.valueOrDefault(SettingsUtils.valueOrDefault(baseProperties.getProperty("RoleARN"), baseProperties.getProperty("AWSRoleARN")), SettingsUtils.valueOrDefault(config.getProperty("RoleARN"), config.getProperty("AWSRoleARN")));
            baseProperties.setProperty("RoleARN", roleArn);
            baseProperties.setProperty("TemporaryCredentials", "true");

            // Perform the assume role operation.
            AuthProvider provider = !SettingsUtils.isNullOrBlank(roleArn) ? new AwsAssumeRoleAuth() : new GetSessionTokenProvider();
            // With a blank role ARN the exchange is a plain session-token request rather than an
            // assume-role.
            provider.authenticate((HttpRequest)config.getConnection(), baseProperties);

            credentials = new TemporaryCredentials(roleArn, provider.getAccessKey(), provider.getSecretKey(), provider.getSessionToken(), provider.getExpiration());
            credentialString = buildCredentialString(credentials, provider);
        }

        // Store credentials in connection settings.
        storeCredentials(config, credentials);

        // The expiry property is set only when getExpiresIn returns non-null.
        String expiresIn = credentials.getExpiresIn();
        if (expiresIn != null)
            context.getResultProperties().setProperty("credentialsexpiresin", expiresIn);

        // Pass the credential string through the credentialstoken property.
        context.getResultProperties().setProperty("credentialstoken", credentialString);

        // Without refresh the result properties are only updated; committing is left to the
        // caller.
        if (refresh)
            context.commit();
    }

    /**
     * Fails only when all four parts are blank. An assume-role provider supplies its own string;
     * otherwise the parts are joined as "_accesskey=A;_secretkey=S;_sessiontoken=T;_expires=E".
     */
    private static String buildCredentialString(TemporaryCredentials credentials, AuthProvider provider) throws ProviderException
    {
        String accessKey = credentials.getAccessKey();
        String secretKey = credentials.getSecretKey();
        String sessionToken = credentials.getSessionToken();
        String expiration = credentials.getExpiration();

        if (SettingsUtils.isNullOrBlank(accessKey) && SettingsUtils.isNullOrBlank(secretKey) && SettingsUtils.isNullOrBlank(sessionToken) && SettingsUtils.isNullOrBlank(expiration))
            throw ConfigException.createFormatted("Unable to retrieve temporary credentials with Role: [{0}].", new Object[] { credentials.getRoleArn() });

        if (provider instanceof AwsAssumeRoleAuth)
            return ((AwsAssumeRoleAuth)provider).getCredentialString();
        else
            return SettingsUtils.format("_accesskey={0};_secretkey={1};_sessiontoken={2};_expires={3}", new String[] { accessKey, secretKey, sessionToken, expiration });
    }

    /**
     * These four keys are the cache that isCredentialExpired and the resolveCredentials overlay
     * read back.
     */
    private static void storeCredentials(ConnectionSettings2 config, TemporaryCredentials credentials)
    {
        config.setProperty("_accesskey", credentials.getAccessKey());
        config.setProperty("_secretkey", credentials.getSecretKey());
        config.setProperty("_sessiontoken", credentials.getSessionToken());
        config.setProperty("_expires", credentials.getExpiration());
    }

    /**
     * A value with a host is returned unchanged; otherwise defaultValue is used as a prefix.
     */
    private static String ensureHttpsScheme(String value, String defaultValue) throws ProviderException
    {
        try
        {
            if (!SettingsUtils.isNullOrBlank(new UriParts(value).getHost()))
                return value;
            if (!SettingsUtils.contains(defaultValue, "://", false))
                return (new UriParts(defaultValue + "://" + value)).toUriString();
            return (new UriParts(defaultValue + value)).toUriString();
        }
        catch (URISyntaxException ex)
        {
            // A malformed URI is rethrown as a provider exception.
            throw ExceptionFactory.asSpannerException(ex);
        }
    }

    /**
     * Refreshes the cached credentials through the detected identity provider only when they are
     * expired, then copies the cache into result either way. No lock is taken here.
     */
    private static void loadSamlCredentials(ConnectionSettings2 config, ConnectionProperties result) throws ProviderException
    {
        boolean expiredToken = isCredentialExpired(config);

        EventLog logger = config.getConnection().getMetadata();

        if (expiredToken)
        {
            // The identity provider settings are configured on result before detection and before
            // the SAML response is requested.
            IdpDetector.configure(config, result);

            IdpType idpType = IdpDetector.detect(config);

            String samlResponse = null;
            if (idpType == IdpType.OKTA)
                samlResponse = (new OktaSamlProvider(config)).getSamlResponse(null);
            else if (idpType == IdpType.ADFS)
                samlResponse = (new AdfsSamlProvider(config, "urn:amazon:webservices")).getSamlResponse(null);
            else if (idpType == IdpType.AZURE_AD)
            {
                OAuthHelper.applyOAuth(config, result);

                samlResponse = SettingsUtils.valueOrDefault(result.getProperty("Token"), result.getProperty("OAuthAccessToken"));
            }
            else if (idpType == IdpType.PING_FEDERATE)
                samlResponse = (new PingFederateSamlProvider(config, config.getProperty("SSOExchangeUrl"))).getSamlResponse(null);

            // Every branch can leave the response null, including an unrecognized provider type,
            // and all such cases end in this error.
            if (SettingsUtils.isNullOrBlank(samlResponse))
                throw ConfigException.createFormatted("Unable to retrieve the SAML response from the {0} identity provider.", new Object[] { IdpDetector.displayName(idpType) });

            result.setProperty("SamlAssertion", samlResponse);

            // Extraction runs when either ARN is blank, and it then overwrites both.
            if (SettingsUtils.isNullOrBlank(result.getProperty("RoleARN")) || SettingsUtils.isNullOrBlank(result.getProperty("PrincipalARN")))
            {
                if (logger != null)
                    logger.log(5, LogCategory.GENERAL, "The AWSPrincipalARN or AWSRoleARN connection property is empty. Trying to extract them from the SAML response.");

                // Parse the Assertion XML manually to retrieve the Principal and Role ARNs.
                Vector<String[]> roles = parseSamlRoles(SettingsUtils.decodeBase64(samlResponse));

                // Exactly one role and principal pair is accepted; zero pairs are also rejected
                // here.
                if (roles.size() != 1)
                {
                    String errorMessage = "Found more than one RoleARN/PrincipalARN pair in the SAML response. Please set AWSPrincipalARN and AWSRoleARN manually.";
                    if (logger != null)
                        logger.log(5, LogCategory.GENERAL, errorMessage);

                    throw ExceptionFactory.fromInfo(new ErrorInfo(errorMessage));
                }

                result.setProperty("RoleARN", roles.get(0)[0]);
                result.setProperty("PrincipalARN", roles.get(0)[1]);
            }

            // UseLakeFormation selects the provider that turns the SAML assertion and ARNs in
            // result into temporary keys.
            AuthProvider provider = (config.getBooleanProperty("UseLakeFormation", false)) ? new LakeFormationProvider() : new SamlRoleProvider();
            provider.authenticate((HttpRequest)config.getConnection(), result);

            // As in the instance path, a missing session token is treated as failure and the cache
            // is left unchanged.
            if (SettingsUtils.isNullOrBlank(provider.getSessionToken()))
                throw ConfigException.createFormatted("Unable to retrieve temporary credentials with Role: [{0}].", new Object[] { result.getProperty("RoleARN") });

            config.setProperty("_accesskey", provider.getAccessKey());
            config.setProperty("_secretkey", provider.getSecretKey());
            config.setProperty("_sessiontoken", provider.getSessionToken());
            config.setProperty("_expires", provider.getExpiration());
        }

        result.setProperty("AccessKey", config.getProperty("_accesskey"));
        result.setProperty("SecretKey", config.getProperty("_secretkey"));
        result.setProperty("SecurityToken", config.getProperty("_sessiontoken"));
    }

    /**
     * The _expires value is parsed as an ISO timestamp with a zone offset.
     */
    public static boolean isCredentialExpired(ConnectionSettings2 config) throws ProviderException
    {
        return isExpiredAt(config, "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    private static boolean isExpiredAt(ConnectionSettings2 config, String format) throws ProviderException
    {
        // A missing expiry counts as expired, which forces the first fetch.
        if (SettingsUtils.isNullOrBlank(config.getProperty("_expires")))
            return true;

        DateTimeValue expiration = DateTimeValue.parse(config.getProperty("_expires"), format);
        // For example, an expiry 90 seconds away gives 90 < 120, so the credentials count as
        // expired; an expiry 300 seconds away keeps them.
        DateTimeValue currentTime = DateTimeValue.now();

        // Expire the credentials if they will expire in the next 2 minutes
        return expiration.toEpochSeconds() - currentTime.toEpochSeconds() < 120;
    }

    /**
     * Returns pairs ordered as role ARN then principal ARN, from the first attribute statement
     * that carries the role attribute.
     */
    private static Vector<String[]> parseSamlRoles(String assertion) throws ProviderException
    {
        Vector<String[]> results = new Vector<String[]>();
        SamlDocument parser = new SamlDocument(null);
        parser.load(assertion);

        // Validate the response XML document.
        String xPath = null;

        // The response root may use either the samlp or the saml2p prefix.
        for (String item : new String[] { "/samlp:Response", "/saml2p:Response" })
        {
            // The first root prefix that exists fixes the path used for every later select.
            if (parser.exists(item))
            {
                xPath = item;
                break;
            }
        }

        if (SettingsUtils.isNullOrBlank(xPath))
        {
            throw ExceptionFactory.fromInfo(new ErrorInfo("Getting Arn is failed. The XPath is not found."));
        }

        // Selecting the statements first lets nodeCount report how many there are to scan.
        parser.select(xPath + "/Assertion/AttributeStatement");
        int parentIndex = 0;
        int itemCount = parser.nodeCount();

        boolean found = false;

        // Scans statements in order. The break leaves parentIndex on the first match, and the
        // later selects reuse that index.
        for (parentIndex = 0; parentIndex < itemCount; parentIndex++)
        {
            // Indexes in these selectors are 1-based, hence the + 1.
            parser.select(xPath + "/Assertion/AttributeStatement/[" + (parentIndex + 1) + "]");
            int i;
            int roleCount = parser.childCount();

            for (i = 0; i < roleCount; i++)
            {
                // Matches an entry whose name is "Name" and whose value is the role attribute URI.
                if (SettingsUtils.equalsIgnoreCase("Name", parser.nameAt(i)) == true && SettingsUtils.equalsIgnoreCase("https://aws.amazon.com/SAML/Attributes/Role", parser.valueAt(i)))
                {
                    found = true;
                    break;
                }
            }
            if (found)
                break;
        }
        if (!found)
        {
            throw ExceptionFactory.fromInfo(new ErrorInfo("Getting Arn failed. The Arn Attribute was not found."));
        }

        // Reselects the matched statement and counts its child values, one per candidate pair.
        parser.select(xPath + "/Assertion/AttributeStatement/[" + (parentIndex + 1) + "]");
        int arnCount = parser.nodeCount();
        int i = 0;

        for (i = 0; i < arnCount; i++)
        {
            parser.select(xPath + "/Assertion/AttributeStatement/[" + (parentIndex + 1) + "]/[" + (i + 1) + "]");
            String selected = parser.getText();

            // Each value must split on the comma into exactly two parts; any other count aborts
            // the whole parse.
            String[] items = SettingsUtils.split(selected, ",");
            if (items == null || items.length != 2)
            {
                throw ExceptionFactory.fromInfo(new ErrorInfo("Getting Arn failed. The Arn format is incorrect. arns:" + selected));
            }

            // Check to see if :role representing Role and :saml-provider representing IdP
            String[] arns = null;

            // Normalizes the order to role then provider. For example,
            // "x:saml-provider/P,y:role/R" is swapped to R then P, and a pair matching neither
            // order is skipped.
            if (items[0].contains(":role") && items[1].contains(":saml-provider"))
            {
                arns = items;
            }
            else
            {
                if (items[1].contains(":role") && items[0].contains(":saml-provider"))
                {
                    arns = new String[2];
                    arns[0] = items[1];
                    arns[1] = items[0];
                }
            }

            if (arns != null)
                results.add(arns);
        }
        return results;
    }

    /**
     * Uses the "UNIX" expiry format and the same double-checked locking as fetchEc2Credentials. It
     * only fills the settings cache, which resolveCredentials copies into result afterwards.
     */
    private static void loadCognitoCredentials(ConnectionSettings2 config) throws ProviderException
    {
        boolean expired = isExpiredAt(config, "UNIX");
        if (expired)
        {
            synchronized (CACHE_LOCK)
            {
                expired = isExpiredAt(config, "UNIX");
                if (expired)
                {
                    CognitoCredentials credentials = new CognitoCredentials(config);
                    credentials.fetch();

                    if (SettingsUtils.isNullOrBlank(credentials.getSessionToken()))
                        throw ConfigException.create("Unable to retrieve the temporary AWS credentials from AWS Cognito.");

                    config.setProperty("_accesskey", credentials.getAccessKey());
                    config.setProperty("_secretkey", credentials.getSecretKey());
                    config.setProperty("_sessiontoken", credentials.getSessionToken());
                    config.setProperty("_expires", credentials.getExpiration());
                }
            }
        }
    }
}
