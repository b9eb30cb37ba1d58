package AlraVex;

/**
 * Holds the connection-property table as one flat String array. The array is a run of records of
 * exactly 19 strings each, so record i starts at index 19 * i. For example, AuthScheme starts at
 * 0, AutoCache at 19 and AWSWorkloadIdentityConfig at 38.
 */
class ConnectionProperties implements PropertyProvider {

  /**
   * Shared instance. Creating it only allocates the object; the table is built on the first
   * getProperties call, so loading this class never queries the operating system.
   */
  public static ConnectionProperties INSTANCE = new ConnectionProperties();

  /**
   * Null until getProperties first runs, then holds the cached flat table. Nothing here sets it
   * back to null, so once it is filled the same array is handed out from then on.
   */
  private String[] properties;


  /**
   * Returns the full property table and builds it on first use. The content depends on the
   * operating system only through two platform-specific defaults, OAuthSettingsLocation and
   * ProxyAutoDetect.
   */
  @Override
  public String[] getProperties() {
    // Lazy build: the OS checks and the large literal are evaluated only when nothing is cached
    // yet, and later calls go straight to the return.
    if (properties == null) {
      // Both OS flags are read into locals before the literal so every ternary in the table sees
      // the same answer. Each ternary tests Unix first, so if both flags were true the Unix
      // default would win.
      boolean blnUnix = SettingsUtils.isOs("Unix", SettingsUtils.getOsName());
      // Only consulted when blnUnix is false. When neither flag is true, each ternary falls
      // through to its last branch.
      boolean blnMac = SettingsUtils.isOs("Mac", SettingsUtils.getOsName());
      // Record layout by zero-based offset within its 19 slots, as the entries show. Slot 0 is the
      // property name and 1 a display label with spaces. Slot 2 is a type token, one of String,
      // boolean or int. Slot 3 is the default as text, 4 a comma-separated list of allowed values
      // or empty, and 5 the description. Slots 6 and 8 hold "true" or "false", and 7 a category
      // name or empty. Slot 9 holds a marker such as SENSITIVE or PASSWORD, or is empty, and 10
      // and 11 hold numeric text or are empty. Slot 12 holds a condition or is empty, 13 holds
      // "true" or is empty, and 14 holds space-separated flag words. Slot 15 repeats the name, 16
      // holds a word such as RequiredBasic, UnrequiredBasic or Advanced, 17 holds example text,
      // and 18 holds "false" or is empty.
      properties = new String[]{
        "AuthScheme", "Auth Scheme", "String", "OAuth", "OAuth,OAuthJWT,GCPInstanceAccount,AWSWorkloadIdentity,AzureWorkloadIdentity", "Specifies the authentication method used to connect to Google Spanner.", "false", "Authentication", "true", "", "1", "1", "", "", "", "AuthScheme", "RequiredBasic", "", 
        "", "AutoCache", "Auto Cache", "boolean", "False", "", "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.", "false", "Caching", "true", "", "1", "40", "", "", "", "AutoCache", "", "", 
        "", "AWSWorkloadIdentityConfig", "AWS Workload Identity Config", "String", "", "", "Configuration properties to provide when using Workload Identity Federation via AWS.", "false", "", "true", "SENSITIVE", "", "", "AuthScheme=AWSWorkloadIdentity", "", 
        "", "AWSWorkloadIdentityConfig", "RequiredBasic", "", "", "AzureWorkloadIdentityConfig", "Azure Workload Identity Config", "String", "", "", "Configuration properties to provide when using Workload Identity Federation via Azure.", "false", "", "true", "SENSITIVE", "", "", 
        "AuthScheme=AzureWorkloadIdentity", "", "", "AzureWorkloadIdentityConfig", "RequiredBasic", "", "", "BatchSize", "Batch Size", "int", "0", "", "Specifies the maximum number of rows included in each batch submitted during batch operations.", "false", "", "true", "", 
        "", "99", "", "", "", "BatchSize", "", "", "", "BrowsableSchemas", "Browsable Schemas", "String", "", "", "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .", "false", 
        "Schema", "true", "", "2", "35", "", "", "", "BrowsableSchemas", "", "", "", "CacheConnection", "Cache Connection", "String", "", "", "Specifies the connection string for the specified cache database.", "false", "Caching", "true", "", "5", "40", "", 
        "", "", "CacheConnection", "", "", "", "CacheDriver", "Cache Driver", "String", "", "", "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.", "false", "Caching", "true", "", "3", 
        "40", "", "", "", "CacheDriver", "", "", "", "CacheLocation", "Cache Location", "String", "%APPDATA%\\ExampleSoft\\GoogleSpanner Data Provider", "", "Specifies the path to the cache when caching to a file.", "false", "Caching", "true", "", "10", "40", "", "", 
        "FOLDERSELECTOR", "CacheLocation", "", "", "", "CacheMetadata", "Cache Metadata", "boolean", "False", "", "Determines whether the provider caches table metadata to a file-based cache database.", "false", "Caching", "true", "", "20", "40", "", "", "", "CacheMetadata", 
        "", "", "", "CacheProvider", "Cache Provider", "String", "", "", "The namespace of an ADO.NET provider. The specified provider is used as the target database for all caching operations.", "false", "Caching", "true", "", "2", "40", "", "", "", "CacheProvider", "", 
        "", "", "CacheTolerance", "Cache Tolerance", "int", "600", "", "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.", "false", "Caching", "true", "", "15", "40", "", "", "", "CacheTolerance", "", "", "", 
        "CallbackURL", "Callback URL", "String", "", "", "Identifies the URL users return to after authenticating to Google Spanner via OAuth (Custom OAuth applications only).", "false", "OAuth", "true", "", "15", "10", "AuthScheme=OAuth,OAuth2,AzureAD", "", "CATORDINAL=1", 
        "CallbackURL", "", "", "", "ConnectOnOpen", "Connect On Open", "boolean", "False", "", "Specifies whether the provider establishes a connection to Google Spanner immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.", 
        "false", "", "true", "", "", "99", "", "", "", "ConnectOnOpen", "", "", "", "Database", "Database", "String", "", "", "The name of the Google Spanner database to connect to. If not specified, the driver will attempt to expose all databases within the instance as separate catalogs. When accessing multiple databases, ensure the following OAuth scopes are configured: https://www.googleapis.com/auth/spanner.admin and https://www.googleapis.com/auth/spanner.data.", "false", "Authentication", "true", "", "3", "1", "", "", "", "Database", "UnrequiredBasic", "", 
        "", "DatabaseDialect", "Database Dialect", "String", "GoogleStandardSQL", "GoogleStandardSQL,PostgreSQL", "The dialect type of the connected database.", "true", "Authentication", "true", "", "4", "1", "", "", "", "DatabaseDialect", "RequiredBasic", "", 
        "", "DataBoostEnabled", "Data Boost Enabled", "boolean", "false", "", "For the case of a partitioned query, setting this this field to true means the request is executed with Spanner Data Boost independent compute resources.", "false", "", "true", "", "7", "1", "", "", "", "DataBoostEnabled", "", "", 
        "", "DefaultDomain", "Default Domain", "String", "", "", "This property is used for the Oracle Database Gateway for ODBC.", "false", "", "true", "", "", "", "", "", "", "DefaultDomain", "", "", "", "DelegatedServiceAccounts", "Delegated Service Accounts", "String", "", "", "Specifies a space-delimited list of service account emails for delegated requests.", "false", "OAuth", "true", "", "7", "10", "", "", "", "DelegatedServiceAccounts", "Advanced", "", "", "EnableForeignKeyDetection", 
        "Enable Foreign Key Detection", "boolean", "false", "", "Whether to detect the foreign keys in ODBC.", "false", "", "true", "", "", "", "", "", "", "EnableForeignKeyDetection", "", "", "", "FirewallAutoDetect", "Firewall Auto Detect", "boolean", "False", "", "TBD.", "false", "Firewall", "true", "", "1", "25", "", "", "", "FirewallAutoDetect", "", "", "", "FirewallPassword", 
        "Firewall Password", "String", "", "", "Specifies the password of the user account authenticating to a proxy-based firewall.", "false", "Firewall", "true", "PASSWORD", "6", "25", "", "", "", "FirewallPassword", "", "", "", "FirewallPort", "Firewall Port", "int", "0", 
        "", "Specifies the TCP port to be used for a proxy-based firewall.", "false", "Firewall", "true", "", "4", "25", "", "", "", "FirewallPort", "", "", "", "FirewallServer", "Firewall Server", "String", "", "", "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.", "false", "Firewall", 
        "true", "", "3", "25", "", "", "", "FirewallServer", "", "", "", "FirewallType", "Firewall Type", "String", "NONE", "NONE,TUNNEL,SOCKS4,SOCKS5", "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.", "false", "Firewall", "true", "", 
        "2", "25", "", "", "", "FirewallType", "", "", "", "FirewallUser", "Firewall User", "String", "", "", "Identifies the user ID of the account authenticating to a proxy-based firewall.", "false", "Firewall", "true", "", "5", "25", "", "", "", "FirewallUser", "", 
        "", "", "IncludeDualTable", "Include Dual Table", "boolean", "False", "", "Set this property to mock the Oracle DUAL table for better compatibility with Oracle database.", "false", "", "true", "", "", "99", "", "", "", "IncludeDualTable", "", "", 
        "", "InitiateOAuth", "Initiate OAuth", "String", "GETANDREFRESH", "OFF,REFRESH,GETANDREFRESH", "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.", "false", "OAuth", 
        "true", "", "1", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "", "CATORDINAL=1 CISAUTHCAT", "InitiateOAuth", "", "", "", "InstanceId", "Instance Id", "String", "", "", "The id of the Google Spanner instance to which you are connecting.", "true", "Authentication", "true", "", "2", "1", 
        "", "", "", "InstanceId", "RequiredBasic", "", "", "LimitKeySize", "Limit Key Size", "int", "255", "", "The maximum length of a primary key column.", "false", "", "true", "", "", "99", "", "", "", "LimitKeySize", "", "", 
        "", "Location", "Location", "String", "%APPDATA%\\ExampleSoft\\GoogleSpanner Data Provider\\Schema", "", "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.", "false", "Schema", 
        "true", "", "1", "35", "", "", "DEFAULT FOLDERSELECTOR", "Location", "", "", "", "Logfile", "Logfile", "String", "", "", "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.", "false", "Logging", "true", "", "1", "30", "", "", 
        "FILESELECTOR", "Logfile", "", "", "", "LogModules", "Log Modules", "String", "", "", "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.", "false", "Logging", "true", 
        "", "6", "30", "", "", "", "LogModules", "", "", "", "MapBigintToVarchar", "Map Bigint To Varchar", "boolean", "False", "", "This property controls whether or not the bigint type maps to SQL_VARCHAR instead of SQL_BIGINT. This property is false by default.", "false", "", "true", "", "", 
        "99", "", "", "", "MapBigintToVarchar", "", "", "", "MapToInt", "Map To Int", "boolean", "False", "", "This property controls whether or not the long type maps to SQL_INTEGER instead of SQL_BIGINT. This property is false by default.", "false", "", "true", "", 
        "", "99", "", "", "", "MapToInt", "", "", "", "MapToLongVarchar", "Map To Long Varchar", "int", "-1", "", "This property controls whether or not a column is returned as SQL_LONGVARCHAR.", "false", "", "true", "", "", "99", "", "", "", "MapToLongVarchar", "", "", 
        "", "MapToWVarchar", "Map To WVarchar", "boolean", "True", "", "This property controls whether or not string types map to SQL_WVARCHAR instead of SQL_VARCHAR. This property is set by default.", "false", "", "true", "", "", "99", "", "", "", "MapToWVarchar", "", "", 
        "", "MaximumColumnSize", "Maximum Column Size", "int", "16000", "", "The maximum column size.", "false", "", "true", "", "", "99", "", "", "", "MaximumColumnSize", "", "", "", "MaxLogFileCount", "Max Log File Count", "int", "-1", "", "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.", "false", "Logging", "true", "", "11", "30", "", "", "", "MaxLogFileCount", "", "", "", 
        "MaxLogFileSize", "Max Log File Size", "String", "100MB", "", "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.", "false", "Logging", "true", "", "10", "30", "", "", "", "MaxLogFileSize", "", "", "", 
        "MaxRows", "Max Rows", "int", "-1", "", "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.", "false", "", "true", "", "", "99", "", "", "", "MaxRows", "", "", "", 
        "OAuthAccessToken", "OAuth Access Token", "String", "", "", "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.", "true", "OAuth", "true", "SENSITIVE", "5", "10", "InitiateOAuth=REFRESH,OFF", 
        "true", "OAUTHREQ UNREQUIREDJITTERBIT CATORDINAL=1  CISAUTHCAT", "OAuthAccessToken", "", "", "false", "OAuthClientId", "OAuth Client Id", "String", "", "", "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.", "false", 
        "OAuth", "true", "", "3", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert,AzurePassword", "", "OAUTHFIELD UNREQUIREDJITTERBIT CATORDINAL=1 CISAUTHCAT", "OAuthClientId", "", "", 
        "", "OAuthClientSecret", "OAuth Client Secret", "String", "", "", "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).", "false", "OAuth", "true", "SENSITIVE", "4", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal", 
        "", "OAUTHFIELD UNREQUIREDJITTERBIT CATORDINAL=1 CISAUTHCAT", "OAuthClientSecret", "", "", "", "OAuthExpiresIn", "OAuth Expires In", "String", "", "", "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.", "false", "OAuth", 
        "true", "", "37", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "true", "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", "OAuthExpiresIn", "", "", "false", "OAuthJWTCert", "OAuth JWT Cert", "String", "", "", "Supplies the name of the client certificate's JWT Certificate store.", 
        "false", "JWT OAuth", "true", "SENSITIVE", "1", "11", "AuthScheme=OAuthJWT,AzureServicePrincipalCert", "", "MULTILINE UNREQUIREDJITTERBIT CISAUTHCAT", "OAuthJWTCert", "RequiredBasic", "{ 'type': 'service_account', \\n'project_id': '...', \\n'private_key_id': '...', \\n'private_key': '...', \\n'client_email': '...', \\n'client_id': '...', \\n'auth_uri': ...', \\n'token_uri': '...', \\n'auth_provider_x509_cert_url': '...', \\n'client_x509_cert_url': '...' }", 
        "false", "OAuthJWTCertPassword", "OAuth JWT Cert Password", "String", "", "", "Provides the password for the OAuth JWT certificate used to access a password-protected certificate store. If the certificate store does not require a password, leave this property blank.", "false", "JWT OAuth", "true", "PASSWORD", "3", "11", "AuthScheme=OAuthJWT,AzureServicePrincipalCert", "", "CISAUTHCAT", "OAuthJWTCertPassword", 
        "UnrequiredBasic", "", "false", "OAuthJWTCertSubject", "OAuth JWT Cert Subject", "String", "*", "", "Identifies the subject of the OAuth JWT certificate used to locate a matching certificate in the store. Supports partial matches and the wildcard '*' to select the first certificate.", "false", "JWT OAuth", "true", "", "4", "11", "AuthScheme=OAuthJWT,AzureServicePrincipalCert", "", "CISAUTHCAT", 
        "OAuthJWTCertSubject", "UnrequiredBasic", "", "false", "OAuthJWTCertType", "OAuth JWT Cert Type", "String", "USER", "USER,MACHINE,PFXFILE,PFXBLOB,JKSFILE,JKSBLOB,PEMKEY_FILE,PEMKEY_BLOB,PUBLIC_KEY_FILE,PUBLIC_KEY_BLOB,SSHPUBLIC_KEY_FILE,SSHPUBLIC_KEY_BLOB,P7BFILE,PPKFILE,XMLFILE,XMLBLOB,BCFKSFILE,BCFKSBLOB,GOOGLEJSON,GOOGLEJSONBLOB", 
        "Identifies the type of key store containing the JWT Certificate.", "false", "JWT OAuth", "true", "", "2", "11", "AuthScheme=OAuthJWT,AzureServicePrincipalCert", "", "UNREQUIREDJITTERBIT CISAUTHCAT", "OAuthJWTCertType", 
        "RequiredBasic", "", "", "OAuthJWTIssuer", "OAuth JWT Issuer", "String", "", "", "The issuer of the Java Web Token.", "false", "JWT OAuth", "true", "", "5", "11", "AuthScheme=OAuthJWT", "", "CISAUTHCAT", "OAuthJWTIssuer", 
        "UnrequiredBasic", "", "false", "OAuthJWTSubject", "OAuth JWT Subject", "String", "", "", "The user subject for which the application is requesting delegated access.", "false", "JWT OAuth", "true", "", "6", "11", "AuthScheme=OAuthJWT", "", "CISAUTHCAT", 
        "OAuthJWTSubject", "UnrequiredBasic", "", "false", "OAuthRefreshToken", "OAuth Refresh Token", "String", "", "", "Specifies the OAuth refresh token used to request a new access token after the original has expired.", "false", "OAuth", "true", 
        "SENSITIVE", "36", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "true", "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", "OAuthRefreshToken", "", 
        "", "false", "OAuthSettingsLocation", "OAuth Settings Location", "String", blnUnix?"%APPDATA%/ExampleSoft/GoogleSpanner Data Provider/OAuthSettings.txt":blnMac?"%APPDATA%/ExampleSoft/GoogleSpanner Data Provider/OAuthSettings.txt":"registry://%DSN%", "", "Specifies the location of the settings file where OAuth values are saved.", "false", 
        "OAuth", "true", "", "10", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "", "CATORDINAL=1 CISAUTHCAT FILESELECTOR", "OAuthSettingsLocation", "", "", "", "OAuthTokenTimestamp", "OAuth Token Timestamp", "String", "", "", "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.", "false", "OAuth", "true", "", "40", 
        "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "true", "CATORDINAL=1 UNREQUIREDJITTERBIT CISAUTHCAT", "OAuthTokenTimestamp", "", "", "", "OAuthVerifier", "OAuth Verifier", "String", "", "", "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.", 
        "false", "OAuth", "true", "SENSITIVE", "30", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "", "CATORDINAL=1 CISAUTHCAT", "OAuthVerifier", "", "", "false", "Offline", "Offline", "boolean", "False", "", "Gets the data from the specified cache database instead of live Google Spanner data.", "false", "Caching", "true", "", "16", "40", "", "", "", 
        "Offline", "", "", "", "Other", "Other", "String", "", "", "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.", "false", "", "true", "", "", "99", "", "", "", "Other", "", "", "", "ProjectId", "Project Id", "String", "", "", "The id of the project where your Google Spanner instance resides.", "true", "Authentication", "true", "", "4", "1", 
        "", "", "", "ProjectId", "RequiredBasic", "", "", "ProxyAuthScheme", "Proxy Auth Scheme", "String", "BASIC", "BASIC,DIGEST,NONE,NEGOTIATE,NTLM", "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "4", "26", "", 
        "", "", "ProxyAuthScheme", "", "", "", "ProxyAutoDetect", "Proxy Auto Detect", "boolean", blnUnix?"False":blnMac?"True":"True", "", "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.", "false", "Proxy", "true", "", "1", "26", "", "", "", "ProxyAutoDetect", "", "", "", "ProxyExceptions", 
        "Proxy Exceptions", "String", "", "", "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.", "false", "Proxy", "true", "", "10", "26", "", "", "", "ProxyExceptions", "", "", "", "ProxyPassword", "Proxy Password", "String", "", "", "Specifies the password of the user specified in the ProxyUser connection property.", "false", "Proxy", "true", "PASSWORD", 
        "6", "26", "", "", "", "ProxyPassword", "", "", "", "ProxyPort", "Proxy Port", "int", "80", "", "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.", "false", "Proxy", "true", "", "3", "26", "", "", "", "ProxyPort", "", "", "", "ProxyServer", "Proxy Server", "String", "", "", "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.", "false", "Proxy", "true", "", 
        "2", "26", "", "", "", "ProxyServer", "", "", "", "ProxySSLType", "Proxy SSL Type", "String", "AUTO", "AUTO,ALWAYS,NEVER,TUNNEL", "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "7", "26", "", "", "", "ProxySSLType", "", "", "", "ProxyUser", 
        "Proxy User", "String", "", "", "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.", "false", "Proxy", "true", "", "5", "26", "", "", "", "ProxyUser", "", "", "", "PseudoColumns", "Pseudo Columns", "String", "", "", "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.", "false", "", "true", 
        "", "", "99", "", "", "", "PseudoColumns", "", "", "", "QueryPartitionMode", "Query Partition Mode", "String", "Disabled", "Disabled,Adaptive,Enabled", "Configures what type of query the provider creates and how it extracts the data from the source.", "false", "", "true", "", "", "99", "", "", "", "QueryPartitionMode", "", "", 
        "", "QueryPassthrough", "Query Passthrough", "boolean", "false", "", "This option passes the query to the Google Spanner server as is.", "false", "", "true", "", "", "99", "", "", "", "QueryPassthrough", "", "", "", "Readonly", "Readonly", "boolean", "false", "", "Toggles read-only access to Google Spanner from the provider.", "false", "", "true", "", "", "99", "", "", "", "Readonly", "", "", "", "RequestingServiceAccount", "Requesting Service Account", "String", "", "", "Specifies a service account email to make a delegated request.", "false", "OAuth", "true", "", "8", "10", "", "", "", "RequestingServiceAccount", "Advanced", "", "", 
        "RTK", "RTK", "String", "", "", "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.", "false", "", "true", "", "", "99", "", "", "", "RTK", "", "", "", "Schema", "Schema", 
        "String", "", "", "The schema which will be used by default.", "false", "Schema", "true", "", "5", "35", "", "", "", "Schema", "", "", "", "Scope", "Scope", "String", "", "", "Identifies the Google API access that your application is requesting. Scopes are space-delimited.", "false", "OAuth", "true", "", "16", "10", "", "", "", "Scope", "", "", "", "SSLServerCert", "SSL Server Cert", "String", "", "", "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.", "false", "SSL", "true", "SENSITIVE", "11", "20", "", "", "MULTILINE", "SSLServerCert", "", "", "", "Tables", "Tables", 
        "String", "", "", "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .", "false", "Schema", "true", "", "3", "35", "", "", "", "Tables", "", "", "", "Timeout", "Timeout", "int", "60", "", "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.", "false", "", "true", "", "", "99", "", "", "ASTERIABASIC", "Timeout", "", "", 
        "", "UpperCaseIdentifiers", "Upper Case Identifiers", "boolean", "False", "", "This property reports all identifiers in uppercase. This is the default for Oracle databases and thus allows better integration with Oracle tools such as the Oracle Database Gateway.", "false", "", "true", "", "", "99", "", "", "", "UpperCaseIdentifiers", "", "", "", "UserDefinedViews", "User Defined Views", "String", "", "", "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.", "false", "", "true", "", 
        "", "", "", "", "", "UserDefinedViews", "", "", "", "Verbosity", "Verbosity", "String", "1", "", "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.", "false", "Logging", "true", "", "5", "30", "", "", "", "Verbosity", "", "", "", "Views", "Views", "String", "", "", "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .", "false", "Schema", "true", "", "4", "35", "", "", "", "Views", "", "", "", "WorkloadPoolId", "Workload Pool Id", "String", "", "", "The ID of your Workload Identity Federation pool.", "false", "", "true", "", "", "", "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", "", "", "WorkloadPoolId", "RequiredBasic", "", "", "WorkloadProjectId", "Workload Project Id", "String", "", "", "The ID of the Google Cloud project that hosts your Workload Identity Federation pool.", "false", "", "true", "", "", "", "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", "", "", "WorkloadProjectId", "RequiredBasic", "", "", "WorkloadProviderId", "Workload Provider Id", "String", "", 
        "", "The ID of your Workload Identity Federation pool provider.", "false", "", "true", "", "", "", "AuthScheme=AWSWorkloadIdentity,AzureWorkloadIdentity", "", "", "WorkloadProviderId", "RequiredBasic", "", "", 

        "AllowNormalizeBitAsBool", "Allow Normalize Bit As Bool", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "AllowNormalizeBitAsBool", "", "", "", 
        "AllowReadOnlyColumnsInUpdate", "Allow Read Only Columns In Update", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "AllowReadOnlyColumnsInUpdate", "", "", "", 
        "AppendZeroSuffixToDecimal", "Append Zero Suffix To Decimal", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "AppendZeroSuffixToDecimal", "", "", "", 
        "BooleanAsBit", "Boolean As Bit", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "BooleanAsBit", "", "", "", 
        "BooleanColumnSize", "Boolean Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "BooleanColumnSize", "", "", "", 
        "CacheCommandTimeout", "Cache Command Timeout", "String", "300", "", "", "false", "Caching", "false", "", "50", "40", "", "", "", "CacheCommandTimeout", "", "", "", 
        "CacheDbHasPoolingEnabled", "Cache Db Has Pooling Enabled", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "CacheDbHasPoolingEnabled", "", "", "", 
        "CacheOptions", "Cache Options", "String", "", "", "", "false", "Caching", "false", "", "53", "40", "", "", "", "CacheOptions", "", "", "", 
        "CacheSchema", "Cache Schema", "String", "", "", "", "false", "Caching", "false", "", "25", "40", "", "", "", "CacheSchema", "", "", "", 
        "CacheStatusConnection", "Cache Status Connection", "String", "", "", "", "false", "Caching", "false", "", "54", "40", "", "", "", "CacheStatusConnection", "", "", "", 
        "CacheStatusProvider", "Cache Status Provider", "String", "", "", "", "false", "Caching", "false", "", "55", "40", "", "", "", "CacheStatusProvider", "", "", "", 
        "CacheTransactionSize", "Cache Transaction Size", "String", "", "", "", "false", "Caching", "false", "", "56", "40", "", "", "", "CacheTransactionSize", "", "", "", 
        "Charset", "Charset", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Charset", "", "", "", 
        "CheckPromptMode", "Check Prompt Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "CheckPromptMode", "", "", "", 
        "Class", "Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Class", "", "", "", 
        "ClientCulture", "Client Culture", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ClientCulture", "", "", "", 
        "ConnectTimeout", "Connect Timeout", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ConnectTimeout", "", "", "", 
        "ContentBidiFormatStr", "Content Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ContentBidiFormatStr", "", "", "", 
        "ConvertDatetimeToGMT", "Convert Datetime To GMT", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ConvertDatetimeToGMT", "", "", "", 
        "Culture", "Culture", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Culture", "", "", "", 
        "CustomizedDefaultCatalogName", "Customized Default Catalog Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedDefaultCatalogName", "", "", "", 
        "CustomizedDefaultSchemaName", "Customized Default Schema Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedDefaultSchemaName", "", "", "", 
        "CustomizedLog", "Customized Log", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "CustomizedLog", "", "", "", 
        "DateStringFormat", "Date String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DateStringFormat", "", "", "", 
        "DateTimeStringFormat", "Date Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DateTimeStringFormat", "", "", "", 
        "DbTable", "Db Table", "String", "", "", "", "false", "Spark", "false", "", "1", "51", "", "", "", "DbTable", "", "", "", 
        "DecimalRoundingMode", "Decimal Rounding Mode", "String", "HalfEven", "HalfEven,HalfUp", "", "false", "", "false", "", "", "", "", "", "", "DecimalRoundingMode", "", "", "", 
        "DefaultBinarySize", "Default Binary Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultBinarySize", "", "", "", 
        "DefaultColumnSize", "Default Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultColumnSize", "", "", "", 
        "DefaultDecimalPrecision", "Default Decimal Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultDecimalPrecision", "", "", "", 
        "DefaultDecimalScale", "Default Decimal Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultDecimalScale", "", "", "", 
        "DefaultLongVarcharColumnSize", "Default Long Varchar Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultLongVarcharColumnSize", "", "", "", 
        "DefaultTimestampScale", "Default Timestamp Scale", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DefaultTimestampScale", "", "", "", 
        "DisableTelemetry", "Disable Telemetry", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DisableTelemetry", "", "", "", 
        "Driver", "Driver", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Driver", "", "", "", 
        "DriverConfigOnly", "Driver Config Only", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "DriverConfigOnly", "", "", "", 
        "EmptyDateValue", "Empty Date Value", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EmptyDateValue", "", "", "", 
        "EnabledScriptTypes", "Enabled Script Types", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "EnabledScriptTypes", "", "", "", 
        "EnableExecSpSchemaOnlyQuery", "Enable Exec Sp Schema Only Query", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableExecSpSchemaOnlyQuery", "", "", "", 
        "EnableLooseCriteriaEvaluation", "Enable Loose Criteria Evaluation", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableLooseCriteriaEvaluation", "", "", "", 
        "EnableMultipeSyncs", "Enable Multipe Syncs", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnableMultipeSyncs", "", "", "", 
        "EnablePowerBICriteriaModifier", "Enable Power BI Criteria Modifier", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "EnablePowerBICriteriaModifier", "", "", "", 
        "EncAlgo", "Enc Algo", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncAlgo", "", "", "", 
        "EncIV", "Enc IV", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncIV", "", "", "", 
        "EncKey", "Enc Key", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncKey", "", "", "", 
        "EncKeyLen", "Enc Key Len", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "EncKeyLen", "", "", "", 
        "ExcludeEmbeddedSchemas", "Exclude Embedded Schemas", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ExcludeEmbeddedSchemas", "", "", "", 
        "ExecuteStoredProcForSchema", "Execute Stored Proc For Schema", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "ExecuteStoredProcForSchema", "", "", "", 
        "FetchSize", "Fetch Size", "int", "", "", "", "false", "Spark", "false", "", "3", "51", "", "", "", "FetchSize", "", "", "", 
        "HideConnectionStringInLog", "Hide Connection String In Log", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "HideConnectionStringInLog", "", "", "", 
        "HideCustomerDataInExceptions", "Hide Customer Data In Exceptions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "HideCustomerDataInExceptions", "", "", "", 
        "HideProperties", "Hide Properties", "String", "", "", "", "false", "", "false", "", "", "99", "", "", "", "HideProperties", "", "", "", 
        "HTTPVersion", "HTTP Version", "String", "1.1", "", "", "false", "", "false", "", "", "99", "", "", "", "HTTPVersion", "", "", "", 
        "IdentifierQuoteString", "Identifier Quote String", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IdentifierQuoteString", "", "", "", 
        "IgnoreTypeErrors", "Ignore Type Errors", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IgnoreTypeErrors", "", "", "", 
        "IgnoreTypes", "Ignore Types", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IgnoreTypes", "", "", "", 
        "IncludeSpResultColumns", "Include Sp Result Columns", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "IncludeSpResultColumns", "", "", "", 
        "IncludeSynonyms", "Include Synonyms", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "IncludeSynonyms", "", "", "", 
        "InvariantDecimalString", "Invariant Decimal String", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "InvariantDecimalString", "", "", "", 
        "Jar", "Jar", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Jar", "", "", "", 
        "JavaTrustStorePassword", "Java Trust Store Password", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStorePassword", "", "", "", 
        "JavaTrustStorePath", "Java Trust Store Path", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStorePath", "", "", "", 
        "JavaTrustStoreProvider", "Java Trust Store Provider", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStoreProvider", "", "", "", 
        "JavaTrustStoreType", "Java Trust Store Type", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JavaTrustStoreType", "", "", "", 
        "JdbcDriverClassName", "Jdbc Driver Class Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JdbcDriverClassName", "", "", "", 
        "JdbcURL", "Jdbc URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "JdbcURL", "", "", "", 
        "LogPrefix", "Log Prefix", "String", "", "", "", "false", "Logging", "false", "", "20", "30", "", "", "", "LogPrefix", "", "", "", 
        "MaxBinarySize", "Max Binary Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxBinarySize", "", "", "", 
        "MaxBufferedBytes", "Max Buffered Bytes", "int", "10485760", "", "", "false", "", "false", "", "", "99", "", "", "", "MaxBufferedBytes", "", "", "", 
        "MaxKeyColumnSize", "Max Key Column Size", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxKeyColumnSize", "", "", "", 
        "MaxPrecision", "Max Precision", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MaxPrecision", "", "", "", 
        "MaxThreads", "Max Threads", "String", "2", "", "", "false", "", "false", "", "", "", "", "", "", "MaxThreads", "", "", "", 
        "MetadataBidiFormatStr", "Metadata Bidi Format Str", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "MetadataBidiFormatStr", "", "", "", 
        "MetadataSources", "Metadata Sources", "String", "ALL", "ALL,User", "", "false", "", "false", "", "", "", "", "", "", "MetadataSources", "", "", "", 
        "MinimumDateTime", "Minimum Date Time", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "MinimumDateTime", "", "", "", 
        "OAuthEncryptKey", "OAuth Encrypt Key", "String", "", "", "", "false", "OAuth", "false", "SENSITIVE", "60", "10", "", "", "", "OAuthEncryptKey", "", "", "", 
        "OAuthGrantType", "OAuth Grant Type", "String", "CODE", "CODE,CLIENT,PASSWORD,IMPLICIT,SAML_1", "", "false", "OAuth", "false", "", "20", "10", "AuthScheme=OAuth,OAuth2,OAuthJWT,AzureAD,AzureServicePrincipal,AzureServicePrincipalCert", "", "CATORDINAL=1 CISAUTHCAT", "OAuthGrantType", "", "", "", 
        "OAuthRefreshContext", "OAuth Refresh Context", "String", "", "", "", "false", "OAuth", "false", "", "", "", "", "true", "", "OAuthRefreshContext", "", "", "", 
        "OdaDriverClass", "Oda Driver Class", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaDriverClass", "", "", "", 
        "OdaJndiName", "Oda Jndi Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaJndiName", "", "", "", 
        "OdaPassword", "Oda Password", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "", "OdaPassword", "", "", "", 
        "OdaPropertyConfigId", "Oda Property Config Id", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaPropertyConfigId", "", "", "", 
        "OdaURL", "Oda URL", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaURL", "", "", "", 
        "OdaUser", "Oda User", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "OdaUser", "", "", "", 
        "OEMKey", "OEM Key", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "", "OEMKey", "", "", "", 
        "PartialResultSetApproximateLength", "Partial Result Set Approximate Length", "int", "", "", "", "false", "", "false", "", "", "99", "", "", "", "PartialResultSetApproximateLength", "", "", "", 
        "Password", "Password", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "", "Password", "", "", "", 
        "PlatformSSLValidatorMode", "Platform SSL Validator Mode", "String", "ChainAndHostname", "ChainAndHostname,ChainOnly,None", "", "false", "", "false", "", "", "", "", "", "", "PlatformSSLValidatorMode", "", "", "", 
        "PLI", "PLI", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "", "PLI", "", "", "", 
        "PreferredDateFormats", "Preferred Date Formats", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "PreferredDateFormats", "", "", "", 
        "PreferredTimeFormats", "Preferred Time Formats", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "PreferredTimeFormats", "", "", "", 
        "PreloadDataLocation", "Preload Data Location", "String", "", "", "", "false", "", "false", "", "", "", "", "", "FILESELECTOR", "PreloadDataLocation", "", "", "", 
        "Prompt", "Prompt", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Prompt", "", "", "", 
        "ProviderPermissions", "Provider Permissions", "String", "All", "", "", "false", "", "false", "", "", "", "", "", "", "ProviderPermissions", "", "", "", 
        "PWD", "PWD", "String", "", "", "", "false", "", "false", "PASSWORD", "", "", "", "", "", "PWD", "", "", "", 
        "Query", "Query", "String", "", "", "", "false", "Spark", "false", "", "2", "51", "", "", "", "Query", "", "", "", 
        "QueryCache", "Query Cache", "String", "", "", "", "false", "Caching", "false", "", "57", "40", "", "", "", "QueryCache", "", "", "", 
        "QueryEngineMode", "Query Engine Mode", "String", "CaseInsensitive", "CaseInsensitive,CaseSensitive", "", "false", "", "false", "", "", "", "", "", "", "QueryEngineMode", "", "", "", 
        "RefreshMetadataOnSchemaDiscovery", "Refresh Metadata On Schema Discovery", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "RefreshMetadataOnSchemaDiscovery", "", "", "", 
        "RemarksReporting", "Remarks Reporting", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "RemarksReporting", "", "", "", 
        "ReplaceInvalidDatesWithNull", "Replace Invalid Dates With Null", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ReplaceInvalidDatesWithNull", "", "", "", 
        "ReplaceInvalidValuesWithNull", "Replace Invalid Values With Null", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "ReplaceInvalidValuesWithNull", "", "", "", 
        "ReplicateIgnoreDeletedErrors", "Replicate Ignore Deleted Errors", "boolean", "False", "", "", "false", "Caching", "false", "", "58", "40", "", "", "", "ReplicateIgnoreDeletedErrors", "", "", "", 
        "ReplicateInterval", "Replicate Interval", "String", "", "", "", "false", "Caching", "false", "", "59", "40", "", "", "", "ReplicateInterval", "", "", "", 
        "ReplicateStartDate", "Replicate Start Date", "String", "", "", "", "false", "Caching", "false", "", "60", "40", "", "", "", "ReplicateStartDate", "", "", "", 
        "ReportMetadataExceptions", "Report Metadata Exceptions", "String", "None", "None,Fatal,All", "", "false", "", "false", "", "", "", "", "", "", "ReportMetadataExceptions", "", "", "", 
        "ReturnCatalog", "Return Catalog", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnCatalog", "", "", "", 
        "ReturnSchema", "Return Schema", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnSchema", "", "", "", 
        "ReturnViewsAsTables", "Return Views As Tables", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "ReturnViewsAsTables", "", "", "", 
        "RowSetBuffer", "Row Set Buffer", "String", "Memory", "Memory,Disk", "", "false", "", "false", "", "", "", "", "", "", "RowSetBuffer", "", "", "", 
        "SchemaCacheDuration", "Schema Cache Duration", "String", "3600", "", "", "false", "", "false", "", "", "", "", "", "", "SchemaCacheDuration", "", "", "", 
        "SelectMethod", "Select Method", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "SelectMethod", "", "", "", 
        "Serialization.Format", "Serialization.Format", "String", "", "", "", "false", "Spark", "false", "", "4", "51", "", "", "", "Serialization.Format", "", "", "", 
        "Server", "Server", "String", "", "", "", "false", "Connection", "false", "SENSITIVE", "3", "2", "", "", "", "Server", "", "", "", 
        "SessionID", "Session ID", "String", "", "", "", "false", "Connection", "false", "SENSITIVE", "4", "2", "", "", "", "SessionID", "", "", "", 
        "SetBigStringTryClob", "Set Big String Try Clob", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "SetBigStringTryClob", "", "", "", 
        "SQLDBMSName", "SQLDBMS Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "SQLDBMSName", "", "", "", 
        "SSLCert", "SSL Cert", "String", "", "", "", "false", "", "false", "SENSITIVE", "", "", "", "", "MULTILINE", "SSLCert", "", "", "", 
        "SupportAccessLinkedMode", "Support Access Linked Mode", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "SupportAccessLinkedMode", "", "", "", 
        "SupportEnhancedSQL", "Support Enhanced SQL", "boolean", "true", "", "", "false", "", "false", "", "", "99", "", "", "", "SupportEnhancedSQL", "", "", "", 
        "SupportNativeDataType", "Support Native Data Type", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportNativeDataType", "", "", "", 
        "SupportsCatalogsInTableDefinitions", "Supports Catalogs In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportsCatalogsInTableDefinitions", "", "", "", 
        "SupportsSchemasInTableDefinitions", "Supports Schemas In Table Definitions", "boolean", "False", "", "", "false", "", "false", "", "", "", "", "", "", "SupportsSchemasInTableDefinitions", "", "", "", 
        "TestPooledConnection", "Test Pooled Connection", "boolean", "False", "", "", "false", "", "false", "", "", "99", "", "", "", "TestPooledConnection", "", "", "", 
        "ThrowsKeyNotFound", "Throws Key Not Found", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "ThrowsKeyNotFound", "", "", "", 
        "TimeStringFormat", "Time String Format", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "TimeStringFormat", "", "", "", 
        "TokenStoreContext", "Token Store Context", "String", "", "", "", "false", "OAuth", "false", "", "", "", "", "", "", "TokenStoreContext", "", "", "", 
        "TransactionAsBatch", "Transaction As Batch", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "TransactionAsBatch", "", "", "", 
        "UID", "UID", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UID", "", "", "", 
        "URL", "URL", "String", "", "", "", "false", "Authentication", "false", "", "2", "1", "", "", "", "URL", "", "", "", 
        "UseCacheInAccessLinkedMode", "Use Cache In Access Linked Mode", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UseCacheInAccessLinkedMode", "", "", "", 
        "UseColumnLabelAsColumnName", "Use Column Label As Column Name", "boolean", "false", "", "", "false", "", "false", "", "", "", "", "", "", "UseColumnLabelAsColumnName", "", "", "", 
        "UseInternalSecurityAPI", "Use Internal Security API", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "UseInternalSecurityAPI", "", "", "", 
        "UsePlatformSSLValidator", "Use Platform SSL Validator", "boolean", "", "", "", "false", "", "false", "", "", "", "", "", "", "UsePlatformSSLValidator", "", "", "", 
        "User", "User", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "User", "", "", "", 
        "UserAgent", "User Agent", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserAgent", "", "", "", 
        "UserId", "User Id", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserId", "", "", "", 
        "Username", "Username", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "Username", "", "", "", 
        "UserViewsSchemaName", "User Views Schema Name", "String", "", "", "", "false", "", "false", "", "", "", "", "", "", "UserViewsSchemaName", "", "", "", 
        "ValidateStoredProcedureParameters", "Validate Stored Procedure Parameters", "boolean", "True", "", "", "false", "", "false", "", "", "", "", "", "", "ValidateStoredProcedureParameters", "", "", "", 
        "WebServerTimeout", "Web Server Timeout", "int", "120", "", "", "false", "OAuth", "false", "", "", "", "", "", "", "WebServerTimeout", "", "", "",     };
    }

    // Returns the cached array itself rather than a copy, so a caller that writes into it changes
    // what every later call on this instance returns.
    return properties;
  }

  /**
   * The key/value role of this class (the AWS credential code): named values, names compared
   * without case; a null value is kept as set.
   */
  final java.util.TreeMap<String, String> settings = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);

  public String get(String name) {
    return settings.get(name);
  }

  public String getProperty(String name) {
    return settings.get(name);
  }

  public void setProperty(String name, String value) {
    settings.put(name, value);
  }
}
