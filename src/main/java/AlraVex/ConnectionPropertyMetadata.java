package AlraVex;

//NOPMD
class ConnectionPropertyMetadata implements PropertyProvider
{
	/**
	 * A shared instance that is public, static and not final, so other code can reassign it. Each
	 * instance builds and caches its own array the first time it is asked.
	 */
	public static ConnectionPropertyMetadata INSTANCE = new ConnectionPropertyMetadata();
    
    /**
     * Null until the first call to getPropertyDefinitions, and it keeps that array from then on.
     */
    private String [] propertyDefinitions;
    
    /**
     * Returns the flat table of connection property metadata as strings. Every value in it,
     * including booleans and numbers like isRequired and ordinal, is stored as text. An empty
     * string means the field has no value for that entry.
     */
    @Override
    public String [] getPropertyDefinitions()
    {
        // Lazy init with no synchronization: two threads calling this at the same time may both
        // build the array, and each caller may get a different but equal array. Nothing else
        // depends on which one wins.
        if (propertyDefinitions != null)
        {
            // The cached array itself is returned, not a copy, so a caller that writes into it
            // changes the definitions every later caller sees.
            return propertyDefinitions;
        }

        // 19 consecutive entries describe one connection property
        propertyDefinitions = new String [] {
        
        "AuthScheme", //key
        "Auth Scheme", //shortDescription
        "String", //type
        "OAuth", //default
        "OAuth,OAuthJWT,GCPInstanceAccount,AWSWorkloadIdentity,AzureWorkloadIdentity", //values
        "Specifies the authentication method used to connect to Google Spanner.", //longDescription
        "false", //isRequired
        "Authentication", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "AuthScheme", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "AutoCache", //key
        "Auto Cache", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.", //longDescription
        "false", //isRequired
        "Caching", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "AutoCache", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "AWSWorkloadIdentityConfig", //key
        "AWS Workload Identity Config", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Configuration properties to provide when using Workload Identity Federation via AWS.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "AuthScheme=AWSWorkloadIdentity", //condition
        "", //enableASSET
        "", //flags
        "AWSWorkloadIdentityConfig", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "AzureWorkloadIdentityConfig", //key
        "Azure Workload Identity Config", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Configuration properties to provide when using Workload Identity Federation via Azure.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "AuthScheme=AzureWorkloadIdentity", //condition
        "", //enableASSET
        "", //flags
        "AzureWorkloadIdentityConfig", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "BrowsableSchemas", //key
        "Browsable Schemas", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .", //longDescription
        "false", //isRequired
        "Schema", //category
        "true", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "35", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "BrowsableSchemas", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheLocation", //key
        "Cache Location", //shortDescription
        "String", //type
        "%APPDATA%\\ExampleVendor\\GoogleSpanner Data Provider", //default
        "", //values
        "Specifies the path to the cache when caching to a file.", //longDescription
        "false", //isRequired
        "Caching", //category
        "true", //showOnHomePage
        "", //sensitivity
        "10", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "FOLDERSELECTOR", //flags
        "CacheLocation", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheMetadata", //key
        "Cache Metadata", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "Determines whether the provider caches table metadata to a file-based cache database.", //longDescription
        "false", //isRequired
        "Caching", //category
        "true", //showOnHomePage
        "", //sensitivity
        "20", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheMetadata", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheTolerance", //key
        "Cache Tolerance", //shortDescription
        "int", //type
        "600", //default
        "", //values
        "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.", //longDescription
        "false", //isRequired
        "Caching", //category
        "true", //showOnHomePage
        "", //sensitivity
        "15", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheTolerance", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CallbackURL", //key
        "Callback URL", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Identifies the URL users return to after authenticating to Google Spanner via OAuth (Custom OAuth applications only).", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "15", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,AzureAD", //condition
        "", //enableASSET
        "CATORDINAL=1", //flags
        "CallbackURL", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Database", //key
        "Database", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The name of the Google Spanner database to connect to. If not specified, the driver will attempt to expose all databases within the instance as separate catalogs. When accessing multiple databases, ensure the following OAuth scopes are configured: https://www.googleapis.com/auth/spanner.admin and https://www.googleapis.com/auth/spanner.data.", //longDescription
        "false", //isRequired
        "Authentication", //category
        "true", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Database", //prekey
        "UnrequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "DatabaseDialect", //key
        "Database Dialect", //shortDescription
        "String", //type
        "GoogleStandardSQL", //default
        "GoogleStandardSQL,PostgreSQL", //values
        "The dialect type of the connected database.", //longDescription
        "true", //isRequired
        "Authentication", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DatabaseDialect", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "DataBoostEnabled", //key
        "Data Boost Enabled", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "For the case of a partitioned query, setting this this field to true means the request is executed with Spanner Data Boost independent compute resources.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "7", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DataBoostEnabled", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DelegatedServiceAccounts", //key
        "Delegated Service Accounts", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies a space-delimited list of service account emails for delegated requests.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "7", //catOrdinal
        "10", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DelegatedServiceAccounts", //prekey
        "Advanced", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallAutoDetect", //key
        "Firewall Auto Detect", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "TBD.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallAutoDetect", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallPassword", //key
        "Firewall Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the password of the user account authenticating to a proxy-based firewall.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "PASSWORD", //sensitivity
        "6", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallPassword", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallPort", //key
        "Firewall Port", //shortDescription
        "int", //type
        "0", //default
        "", //values
        "Specifies the TCP port to be used for a proxy-based firewall.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallPort", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallServer", //key
        "Firewall Server", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallServer", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallType", //key
        "Firewall Type", //shortDescription
        "String", //type
        "NONE", //default
        "NONE,TUNNEL,SOCKS4,SOCKS5", //values
        "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallType", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FirewallUser", //key
        "Firewall User", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Identifies the user ID of the account authenticating to a proxy-based firewall.", //longDescription
        "false", //isRequired
        "Firewall", //category
        "true", //showOnHomePage
        "", //sensitivity
        "5", //catOrdinal
        "25", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FirewallUser", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "InitiateOAuth", //key
        "Initiate OAuth", //shortDescription
        "String", //type
        "OFF", //default
        "OFF,REFRESH,GETANDREFRESH", //values
        "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "CATORDINAL=1 CISAUTHCAT", //flags
        "InitiateOAuth", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "InstanceId", //key
        "Instance Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The id of the Google Spanner instance to which you are connecting.", //longDescription
        "true", //isRequired
        "Authentication", //category
        "true", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "InstanceId", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "Location", //key
        "Location", //shortDescription
        "String", //type
        "%APPDATA%\\ExampleVendor\\GoogleSpanner Data Provider\\Schema", //default
        "", //values
        "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.", //longDescription
        "false", //isRequired
        "Schema", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "35", //ordinal
        "", //condition
        "", //enableASSET
        "DEFAULT FOLDERSELECTOR", //flags
        "Location", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Logfile", //key
        "Logfile", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.", //longDescription
        "false", //isRequired
        "Logging", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "FILESELECTOR", //flags
        "Logfile", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "LogModules", //key
        "Log Modules", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.", //longDescription
        "false", //isRequired
        "Logging", //category
        "true", //showOnHomePage
        "", //sensitivity
        "6", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "LogModules", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxLogFileCount", //key
        "Max Log File Count", //shortDescription
        "int", //type
        "-1", //default
        "", //values
        "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.", //longDescription
        "false", //isRequired
        "Logging", //category
        "true", //showOnHomePage
        "", //sensitivity
        "11", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxLogFileCount", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxLogFileSize", //key
        "Max Log File Size", //shortDescription
        "String", //type
        "100MB", //default
        "", //values
        "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.", //longDescription
        "false", //isRequired
        "Logging", //category
        "true", //showOnHomePage
        "", //sensitivity
        "10", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxLogFileSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxRows", //key
        "Max Rows", //shortDescription
        "int", //type
        "-1", //default
        "", //values
        "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxRows", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthAccessToken", //key
        "OAuth Access Token", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.", //longDescription
        "true", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "5", //catOrdinal
        "10", //ordinal
        "InitiateOAuth=REFRESH,OFF", //condition
        "true", //enableASSET
        "OAUTHREQ UNREQUIREDJITTERBIT CATORDINAL=1  CISAUTHCAT", //flags
        "OAuthAccessToken", //prekey
        "", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthClientId", //key
        "OAuth Client Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert,AzurePassword", //condition
        "", //enableASSET
        "OAUTHFIELD UNREQUIREDJITTERBIT CATORDINAL=1 CISAUTHCAT", //flags
        "OAuthClientId", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthClientSecret", //key
        "OAuth Client Secret", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "4", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal", //condition
        "", //enableASSET
        "OAUTHFIELD UNREQUIREDJITTERBIT CATORDINAL=1 CISAUTHCAT", //flags
        "OAuthClientSecret", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthExpiresIn", //key
        "OAuth Expires In", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "37", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "true", //enableASSET
        "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", //flags
        "OAuthExpiresIn", //prekey
        "", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthJWTCert", //key
        "OAuth JWT Cert", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Supplies the name of the client certificate's JWT Certificate store.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "1", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "MULTILINE UNREQUIREDJITTERBIT CISAUTHCAT", //flags
        "OAuthJWTCert", //prekey
        "RequiredBasic", //tier
        "{ 'type': 'service_account', \\n'project_id': '...', \\n'private_key_id': '...', \\n'private_key': '...', \\n'client_email': '...', \\n'client_id': '...', \\n'auth_uri': ...', \\n'token_uri': '...', \\n'auth_provider_x509_cert_url': '...', \\n'client_x509_cert_url': '...' }", //placeholder
        "false", //formatter
        
        "OAuthJWTCertPassword", //key
        "OAuth JWT Cert Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "PASSWORD", //sensitivity
        "3", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "CISAUTHCAT", //flags
        "OAuthJWTCertPassword", //prekey
        "UnrequiredBasic", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthJWTCertSubject", //key
        "OAuth JWT Cert Subject", //shortDescription
        "String", //type
        "*", //default
        "", //values
        "Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "CISAUTHCAT", //flags
        "OAuthJWTCertSubject", //prekey
        "UnrequiredBasic", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthJWTCertType", //key
        "OAuth JWT Cert Type", //shortDescription
        "String", //type
        "USER", //default
        "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB,GOOGLEJSON,GOOGLEJSONBLOB", //values
        "Identifies the type of key store containing the JWT Certificate.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "UNREQUIREDJITTERBIT CISAUTHCAT", //flags
        "OAuthJWTCertType", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthJWTIssuer", //key
        "OAuth JWT Issuer", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The issuer of the Java Web Token.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "5", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT", //condition
        "", //enableASSET
        "CISAUTHCAT", //flags
        "OAuthJWTIssuer", //prekey
        "UnrequiredBasic", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthJWTSubject", //key
        "OAuth JWT Subject", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The user subject for which the application is requesting delegated access.", //longDescription
        "false", //isRequired
        "JWT OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "6", //catOrdinal
        "11", //ordinal
        "AuthScheme=OAuthJWT", //condition
        "", //enableASSET
        "CISAUTHCAT", //flags
        "OAuthJWTSubject", //prekey
        "UnrequiredBasic", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthRefreshToken", //key
        "OAuth Refresh Token", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the OAuth refresh token used to request a new access token after the original has expired.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "36", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "true", //enableASSET
        "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", //flags
        "OAuthRefreshToken", //prekey
        "", //tier
        "", //placeholder
        "false", //formatter
        
        "OAuthTokenTimestamp", //key
        "OAuth Token Timestamp", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "40", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "true", //enableASSET
        "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", //flags
        "OAuthTokenTimestamp", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthVerifier", //key
        "OAuth Verifier", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "30", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "CATORDINAL=1 CISAUTHCAT", //flags
        "OAuthVerifier", //prekey
        "", //tier
        "", //placeholder
        "false", //formatter
        
        "Offline", //key
        "Offline", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "Gets the data from the specified cache database instead of live Google Spanner data.", //longDescription
        "false", //isRequired
        "Caching", //category
        "true", //showOnHomePage
        "", //sensitivity
        "16", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Offline", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Other", //key
        "Other", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Other", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProjectId", //key
        "Project Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The id of the project where your Google Spanner instance resides.", //longDescription
        "true", //isRequired
        "Authentication", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProjectId", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyAuthScheme", //key
        "Proxy Auth Scheme", //shortDescription
        "String", //type
        "BASIC", //default
        "BASIC,DIGEST,NONE,NEGOTIATE,NTLM", //values
        "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyAuthScheme", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyAutoDetect", //key
        "Proxy Auto Detect", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyAutoDetect", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyExceptions", //key
        "Proxy Exceptions", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "10", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyExceptions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyPassword", //key
        "Proxy Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the password of the user specified in the ProxyUser connection property.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "PASSWORD", //sensitivity
        "6", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyPassword", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyPort", //key
        "Proxy Port", //shortDescription
        "int", //type
        "80", //default
        "", //values
        "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyPort", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyServer", //key
        "Proxy Server", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyServer", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxySSLType", //key
        "Proxy SSL Type", //shortDescription
        "String", //type
        "AUTO", //default
        "AUTO,ALWAYS,NEVER,TUNNEL", //values
        "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "7", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxySSLType", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProxyUser", //key
        "Proxy User", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.", //longDescription
        "false", //isRequired
        "Proxy", //category
        "true", //showOnHomePage
        "", //sensitivity
        "5", //catOrdinal
        "26", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProxyUser", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PseudoColumns", //key
        "Pseudo Columns", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PseudoColumns", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "QueryPartitionMode", //key
        "Query Partition Mode", //shortDescription
        "String", //type
        "Disabled", //default
        "Disabled,Adaptive,Enabled", //values
        "Configures what type of query the provider creates and how it extracts the data from the source.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "QueryPartitionMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "QueryPassthrough", //key
        "Query Passthrough", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "This option passes the query to the Google Spanner server as is.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "QueryPassthrough", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Readonly", //key
        "Readonly", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "Toggles read-only access to Google Spanner from the provider.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Readonly", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "RequestingServiceAccount", //key
        "Requesting Service Account", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies a service account email to make a delegated request.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "8", //catOrdinal
        "10", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "RequestingServiceAccount", //prekey
        "Advanced", //tier
        "", //placeholder
        "", //formatter
        
        "RTK", //key
        "RTK", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "RTK", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Schema", //key
        "Schema", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The schema which will be used by default.", //longDescription
        "false", //isRequired
        "Schema", //category
        "true", //showOnHomePage
        "", //sensitivity
        "5", //catOrdinal
        "35", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Schema", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Scope", //key
        "Scope", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Identifies the Google API access that your application is requesting. Scopes are space-delimited.", //longDescription
        "false", //isRequired
        "OAuth", //category
        "true", //showOnHomePage
        "", //sensitivity
        "16", //catOrdinal
        "10", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Scope", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SSLServerCert", //key
        "SSL Server Cert", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.", //longDescription
        "false", //isRequired
        "SSL", //category
        "true", //showOnHomePage
        "SENSITIVE", //sensitivity
        "11", //catOrdinal
        "20", //ordinal
        "", //condition
        "", //enableASSET
        "MULTILINE", //flags
        "SSLServerCert", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Tables", //key
        "Tables", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .", //longDescription
        "false", //isRequired
        "Schema", //category
        "true", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "35", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Tables", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Timeout", //key
        "Timeout", //shortDescription
        "int", //type
        "60", //default
        "", //values
        "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "ASTERIABASIC", //flags
        "Timeout", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UserDefinedViews", //key
        "User Defined Views", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UserDefinedViews", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Verbosity", //key
        "Verbosity", //shortDescription
        "String", //type
        "1", //default
        "", //values
        "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.", //longDescription
        "false", //isRequired
        "Logging", //category
        "true", //showOnHomePage
        "", //sensitivity
        "5", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Verbosity", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Views", //key
        "Views", //shortDescription
        "String", //type
        "", //default
        "", //values
        "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .", //longDescription
        "false", //isRequired
        "Schema", //category
        "true", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "35", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Views", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "WorkloadPoolId", //key
        "Workload Pool Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The ID of your Workload Identity Federation pool.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", //condition
        "", //enableASSET
        "", //flags
        "WorkloadPoolId", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "WorkloadProjectId", //key
        "Workload Project Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The ID of the Google Cloud project that hosts your Workload Identity Federation pool.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", //condition
        "", //enableASSET
        "", //flags
        "WorkloadProjectId", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "WorkloadProviderId", //key
        "Workload Provider Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "The ID of your Workload Identity Federation pool provider.", //longDescription
        "false", //isRequired
        "", //category
        "true", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", //condition
        "", //enableASSET
        "", //flags
        "WorkloadProviderId", //prekey
        "RequiredBasic", //tier
        "", //placeholder
        "", //formatter
        
        "AllowNormalizeBitAsBool", //key
        "Allow Normalize Bit As Bool", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "AllowNormalizeBitAsBool", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "AllowReadOnlyColumnsInUpdate", //key
        "Allow Read Only Columns In Update", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "AllowReadOnlyColumnsInUpdate", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "AppendZeroSuffixToDecimal", //key
        "Append Zero Suffix To Decimal", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "AppendZeroSuffixToDecimal", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "BooleanAsBit", //key
        "Boolean As Bit", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "BooleanAsBit", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "BooleanColumnSize", //key
        "Boolean Column Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "BooleanColumnSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheCommandTimeout", //key
        "Cache Command Timeout", //shortDescription
        "String", //type
        "300", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "50", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheCommandTimeout", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheDbHasPoolingEnabled", //key
        "Cache Db Has Pooling Enabled", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheDbHasPoolingEnabled", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheOptions", //key
        "Cache Options", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "53", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheOptions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheSchema", //key
        "Cache Schema", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "25", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheSchema", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheStatusConnection", //key
        "Cache Status Connection", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "54", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheStatusConnection", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheStatusProvider", //key
        "Cache Status Provider", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "55", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheStatusProvider", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CacheTransactionSize", //key
        "Cache Transaction Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "56", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CacheTransactionSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Charset", //key
        "Charset", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Charset", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CheckPromptMode", //key
        "Check Prompt Mode", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CheckPromptMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Class", //key
        "Class", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Class", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ClientCulture", //key
        "Client Culture", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ClientCulture", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ConnectTimeout", //key
        "Connect Timeout", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ConnectTimeout", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ContentBidiFormatStr", //key
        "Content Bidi Format Str", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ContentBidiFormatStr", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ConvertDatetimeToGMT", //key
        "Convert Datetime To GMT", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ConvertDatetimeToGMT", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Culture", //key
        "Culture", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Culture", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CustomizedDefaultCatalogName", //key
        "Customized Default Catalog Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CustomizedDefaultCatalogName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CustomizedDefaultSchemaName", //key
        "Customized Default Schema Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CustomizedDefaultSchemaName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "CustomizedLog", //key
        "Customized Log", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "CustomizedLog", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DateStringFormat", //key
        "Date String Format", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DateStringFormat", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DateTimeStringFormat", //key
        "Date Time String Format", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DateTimeStringFormat", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DbTable", //key
        "Db Table", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Spark", //category
        "false", //showOnHomePage
        "", //sensitivity
        "1", //catOrdinal
        "51", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DbTable", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DecimalRoundingMode", //key
        "Decimal Rounding Mode", //shortDescription
        "String", //type
        "HalfEven", //default
        "HalfEven,HalfUp", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DecimalRoundingMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultBinarySize", //key
        "Default Binary Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultBinarySize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultColumnSize", //key
        "Default Column Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultColumnSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultDecimalPrecision", //key
        "Default Decimal Precision", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultDecimalPrecision", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultDecimalScale", //key
        "Default Decimal Scale", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultDecimalScale", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultLongVarcharColumnSize", //key
        "Default Long Varchar Column Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultLongVarcharColumnSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DefaultTimestampScale", //key
        "Default Timestamp Scale", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DefaultTimestampScale", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DisableTelemetry", //key
        "Disable Telemetry", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DisableTelemetry", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Driver", //key
        "Driver", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Driver", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "DriverConfigOnly", //key
        "Driver Config Only", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "DriverConfigOnly", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EmptyDateValue", //key
        "Empty Date Value", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EmptyDateValue", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EnabledScriptTypes", //key
        "Enabled Script Types", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EnabledScriptTypes", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EnableExecSpSchemaOnlyQuery", //key
        "Enable Exec Sp Schema Only Query", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EnableExecSpSchemaOnlyQuery", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EnableLooseCriteriaEvaluation", //key
        "Enable Loose Criteria Evaluation", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EnableLooseCriteriaEvaluation", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EnableMultipeSyncs", //key
        "Enable Multipe Syncs", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EnableMultipeSyncs", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EnablePowerBICriteriaModifier", //key
        "Enable Power BI Criteria Modifier", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EnablePowerBICriteriaModifier", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EncAlgo", //key
        "Enc Algo", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EncAlgo", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EncIV", //key
        "Enc IV", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EncIV", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EncKey", //key
        "Enc Key", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EncKey", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "EncKeyLen", //key
        "Enc Key Len", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "EncKeyLen", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ExcludeEmbeddedSchemas", //key
        "Exclude Embedded Schemas", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ExcludeEmbeddedSchemas", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ExecuteStoredProcForSchema", //key
        "Execute Stored Proc For Schema", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ExecuteStoredProcForSchema", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "FetchSize", //key
        "Fetch Size", //shortDescription
        "int", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Spark", //category
        "false", //showOnHomePage
        "", //sensitivity
        "3", //catOrdinal
        "51", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "FetchSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "HideConnectionStringInLog", //key
        "Hide Connection String In Log", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "HideConnectionStringInLog", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "HideCustomerDataInExceptions", //key
        "Hide Customer Data In Exceptions", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "HideCustomerDataInExceptions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "HideProperties", //key
        "Hide Properties", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "HideProperties", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "HTTPVersion", //key
        "HTTP Version", //shortDescription
        "String", //type
        "1.1", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "HTTPVersion", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "IdentifierQuoteString", //key
        "Identifier Quote String", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "IdentifierQuoteString", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "IgnoreTypeErrors", //key
        "Ignore Type Errors", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "IgnoreTypeErrors", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "IgnoreTypes", //key
        "Ignore Types", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "IgnoreTypes", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "IncludeSpResultColumns", //key
        "Include Sp Result Columns", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "IncludeSpResultColumns", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "IncludeSynonyms", //key
        "Include Synonyms", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "IncludeSynonyms", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "InvariantDecimalString", //key
        "Invariant Decimal String", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "InvariantDecimalString", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Jar", //key
        "Jar", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Jar", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JavaTrustStorePassword", //key
        "Java Trust Store Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JavaTrustStorePassword", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JavaTrustStorePath", //key
        "Java Trust Store Path", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JavaTrustStorePath", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JavaTrustStoreProvider", //key
        "Java Trust Store Provider", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JavaTrustStoreProvider", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JavaTrustStoreType", //key
        "Java Trust Store Type", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JavaTrustStoreType", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JdbcDriverClassName", //key
        "Jdbc Driver Class Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JdbcDriverClassName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "JdbcURL", //key
        "Jdbc URL", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "JdbcURL", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "LogPrefix", //key
        "Log Prefix", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Logging", //category
        "false", //showOnHomePage
        "", //sensitivity
        "20", //catOrdinal
        "30", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "LogPrefix", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxBinarySize", //key
        "Max Binary Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxBinarySize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxBufferedBytes", //key
        "Max Buffered Bytes", //shortDescription
        "int", //type
        "10485760", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxBufferedBytes", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxKeyColumnSize", //key
        "Max Key Column Size", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxKeyColumnSize", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxPrecision", //key
        "Max Precision", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxPrecision", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MaxThreads", //key
        "Max Threads", //shortDescription
        "String", //type
        "2", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MaxThreads", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MetadataBidiFormatStr", //key
        "Metadata Bidi Format Str", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MetadataBidiFormatStr", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MetadataSources", //key
        "Metadata Sources", //shortDescription
        "String", //type
        "ALL", //default
        "ALL,User", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MetadataSources", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "MinimumDateTime", //key
        "Minimum Date Time", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "MinimumDateTime", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthEncryptKey", //key
        "OAuth Encrypt Key", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "OAuth", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "60", //catOrdinal
        "10", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OAuthEncryptKey", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthGrantType", //key
        "OAuth Grant Type", //shortDescription
        "String", //type
        "CODE", //default
        "CODE,CLIENT,PASSWORD,IMPLICIT,SAML_1", //values
        "", //longDescription
        "false", //isRequired
        "OAuth", //category
        "false", //showOnHomePage
        "", //sensitivity
        "20", //catOrdinal
        "10", //ordinal
        "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", //condition
        "", //enableASSET
        "CATORDINAL=1 CISAUTHCAT", //flags
        "OAuthGrantType", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OAuthRefreshContext", //key
        "OAuth Refresh Context", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "OAuth", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "true", //enableASSET
        "", //flags
        "OAuthRefreshContext", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaDriverClass", //key
        "Oda Driver Class", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaDriverClass", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaJndiName", //key
        "Oda Jndi Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaJndiName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaPassword", //key
        "Oda Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "PASSWORD", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaPassword", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaPropertyConfigId", //key
        "Oda Property Config Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaPropertyConfigId", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaURL", //key
        "Oda URL", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaURL", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OdaUser", //key
        "Oda User", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OdaUser", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "OEMKey", //key
        "OEM Key", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "OEMKey", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PartialResultSetApproximateLength", //key
        "Partial Result Set Approximate Length", //shortDescription
        "int", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PartialResultSetApproximateLength", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Password", //key
        "Password", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "PASSWORD", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Password", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PlatformSSLValidatorMode", //key
        "Platform SSL Validator Mode", //shortDescription
        "String", //type
        "ChainAndHostname", //default
        "ChainAndHostname,ChainOnly,None", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PlatformSSLValidatorMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PLI", //key
        "PLI", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PLI", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PreferredDateFormats", //key
        "Preferred Date Formats", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PreferredDateFormats", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PreferredTimeFormats", //key
        "Preferred Time Formats", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PreferredTimeFormats", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PreloadDataLocation", //key
        "Preload Data Location", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "FILESELECTOR", //flags
        "PreloadDataLocation", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Prompt", //key
        "Prompt", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Prompt", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ProviderPermissions", //key
        "Provider Permissions", //shortDescription
        "String", //type
        "All", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ProviderPermissions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "PWD", //key
        "PWD", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "PASSWORD", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "PWD", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Query", //key
        "Query", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Spark", //category
        "false", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "51", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Query", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "QueryCache", //key
        "Query Cache", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "57", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "QueryCache", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "QueryEngineMode", //key
        "Query Engine Mode", //shortDescription
        "String", //type
        "CaseInsensitive", //default
        "CaseInsensitive,CaseSensitive", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "QueryEngineMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "RefreshMetadataOnSchemaDiscovery", //key
        "Refresh Metadata On Schema Discovery", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "RefreshMetadataOnSchemaDiscovery", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "RemarksReporting", //key
        "Remarks Reporting", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "RemarksReporting", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReplaceInvalidDatesWithNull", //key
        "Replace Invalid Dates With Null", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReplaceInvalidDatesWithNull", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReplaceInvalidValuesWithNull", //key
        "Replace Invalid Values With Null", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReplaceInvalidValuesWithNull", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReplicateIgnoreDeletedErrors", //key
        "Replicate Ignore Deleted Errors", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "58", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReplicateIgnoreDeletedErrors", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReplicateInterval", //key
        "Replicate Interval", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "59", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReplicateInterval", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReplicateStartDate", //key
        "Replicate Start Date", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Caching", //category
        "false", //showOnHomePage
        "", //sensitivity
        "60", //catOrdinal
        "40", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReplicateStartDate", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReportMetadataExceptions", //key
        "Report Metadata Exceptions", //shortDescription
        "String", //type
        "None", //default
        "None,Fatal,All", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReportMetadataExceptions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReturnCatalog", //key
        "Return Catalog", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReturnCatalog", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReturnSchema", //key
        "Return Schema", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReturnSchema", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ReturnViewsAsTables", //key
        "Return Views As Tables", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ReturnViewsAsTables", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "RowSetBuffer", //key
        "Row Set Buffer", //shortDescription
        "String", //type
        "Memory", //default
        "Memory,Disk", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "RowSetBuffer", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SchemaCacheDuration", //key
        "Schema Cache Duration", //shortDescription
        "String", //type
        "3600", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SchemaCacheDuration", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SelectMethod", //key
        "Select Method", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SelectMethod", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Serialization.Format", //key
        "Serialization.Format", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Spark", //category
        "false", //showOnHomePage
        "", //sensitivity
        "4", //catOrdinal
        "51", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Serialization.Format", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Server", //key
        "Server", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Connection", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "3", //catOrdinal
        "2", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Server", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SessionID", //key
        "Session ID", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Connection", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "4", //catOrdinal
        "2", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SessionID", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SetBigStringTryClob", //key
        "Set Big String Try Clob", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SetBigStringTryClob", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SQLDBMSName", //key
        "SQLDBMS Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SQLDBMSName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SSLCert", //key
        "SSL Cert", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "SENSITIVE", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "MULTILINE", //flags
        "SSLCert", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SupportAccessLinkedMode", //key
        "Support Access Linked Mode", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SupportAccessLinkedMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SupportEnhancedSQL", //key
        "Support Enhanced SQL", //shortDescription
        "boolean", //type
        "true", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SupportEnhancedSQL", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SupportNativeDataType", //key
        "Support Native Data Type", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SupportNativeDataType", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SupportsCatalogsInTableDefinitions", //key
        "Supports Catalogs In Table Definitions", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SupportsCatalogsInTableDefinitions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "SupportsSchemasInTableDefinitions", //key
        "Supports Schemas In Table Definitions", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "SupportsSchemasInTableDefinitions", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "TestPooledConnection", //key
        "Test Pooled Connection", //shortDescription
        "boolean", //type
        "False", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "99", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "TestPooledConnection", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ThrowsKeyNotFound", //key
        "Throws Key Not Found", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ThrowsKeyNotFound", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "TimeStringFormat", //key
        "Time String Format", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "TimeStringFormat", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "TokenStoreContext", //key
        "Token Store Context", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "OAuth", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "TokenStoreContext", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "TransactionAsBatch", //key
        "Transaction As Batch", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "TransactionAsBatch", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UID", //key
        "UID", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UID", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "URL", //key
        "URL", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "Authentication", //category
        "false", //showOnHomePage
        "", //sensitivity
        "2", //catOrdinal
        "1", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "URL", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UseCacheInAccessLinkedMode", //key
        "Use Cache In Access Linked Mode", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UseCacheInAccessLinkedMode", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UseColumnLabelAsColumnName", //key
        "Use Column Label As Column Name", //shortDescription
        "boolean", //type
        "false", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UseColumnLabelAsColumnName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UseInternalSecurityAPI", //key
        "Use Internal Security API", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UseInternalSecurityAPI", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UsePlatformSSLValidator", //key
        "Use Platform SSL Validator", //shortDescription
        "boolean", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UsePlatformSSLValidator", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "User", //key
        "User", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "User", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UserAgent", //key
        "User Agent", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UserAgent", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UserId", //key
        "User Id", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UserId", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "Username", //key
        "Username", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "Username", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "UserViewsSchemaName", //key
        "User Views Schema Name", //shortDescription
        "String", //type
        "", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "UserViewsSchemaName", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "ValidateStoredProcedureParameters", //key
        "Validate Stored Procedure Parameters", //shortDescription
        "boolean", //type
        "True", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "ValidateStoredProcedureParameters", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        "WebServerTimeout", //key
        "Web Server Timeout", //shortDescription
        "int", //type
        "120", //default
        "", //values
        "", //longDescription
        "false", //isRequired
        "OAuth", //category
        "false", //showOnHomePage
        "", //sensitivity
        "", //catOrdinal
        "", //ordinal
        "", //condition
        "", //enableASSET
        "", //flags
        "WebServerTimeout", //prekey
        "", //tier
        "", //placeholder
        "", //formatter
        
        };
        // The length is always a multiple of 19. Entry i's key is at index 19*i, and field f of
        // that entry is at 19*i + f, counting from key = 0 through formatter = 18. For example,
        // the second entry, AutoCache, puts its key at index 19 and its default "False" at index
        // 22. Adding or removing a single string shifts every later entry out of alignment.
        return propertyDefinitions;
    }
};
