/*
 * Static metadata for the driver: identity strings, connection-property names grouped by how they
 * are treated, and lookups over them. Callers read the public fields directly or call the getters.
 * getProperty maps a key to a fixed string or to a value obtained from other classes. Capabilities
 * and operators are built on the first call and cached in static fields after that.
 */
package AlraVex;

import java.util.ArrayList;
import java.util.List;

public class DriverInfo {
	/**
	 * Step between record starts in settingPairs; indexOfSetting depends on it to land on name
	 * entries.
	 */
	private static int pairStride = 5;
	public static int defaultMode = 1;
	public static int maxRetries = 4;
	public static String[] settingPairs = new String[] { };
	public static String buildNumber = "9770";
	public static String namespace = "cdata.jdbc.googlespanner";
	public static String productCode = "OGRNV";
	public static String productName = "Google Spanner";
	public static String urlPrefix = "jdbc:googlespanner:";
	public static String helpUrl = "https://cdn.acme.example/help/OGN/jdbc/default.htm";
	public static String companyName = "Acme Labs LLC";
	public static String websiteUrl = "www.acme.example";
	public static String copyright = "All rights reserved.";
	public static Boolean evaluation = false;
	public static String jarName = "cdata.jdbc.googlespanner.jar";
	public static String protocol = "jdbc";
	public static String[] suffixes = new String[] { "_jdbc", "_synch", "_enthubh", "_datahubh" };

	/**
	 * getAllSensitiveProperties returns these names after the sensitive ones.
	 */
	private static String[] secretProperties = new String[] { "FirewallPassword", "OAuthJWTCertPassword", "OdaPassword", "Password", "ProxyPassword", "PWD" };
	private static String[] sensitiveProperties = new String[] { "AWSWorkloadIdentityConfig", "AzureWorkloadIdentityConfig", "OAuthAccessToken", "OAuthClientSecret", "OAuthEncryptKey", "OAuthJWTCert", "OAuthRefreshToken", "OAuthVerifier", "OEMKey", "PLI", "Server", "SessionID", "SSLCert", "SSLServerCert" };
	private static String[] oauthProperties = new String[] { "OAuthAccessToken", "OAuthExpiresIn", "OAuthRefreshContext", "OAuthRefreshToken", "OAuthTokenTimestamp" };
	private static String[] extraProperties = new String[] { };

	private static String[] operators;
	private static String capabilities;

	public static PropertyCursor resolveProduct(String name) {
		return ProductRegistry.lookup(name);
	}

	/**
	 * Returns the array itself, so writing into it changes what every later caller sees; the other
	 * array getters behave the same way.
	 */
	public static String[] getSecretProperties() {
		return secretProperties;
	}

	public static String[] getSensitiveProperties() {
		return sensitiveProperties;
	}

	// settingPairs holds records of pairStride entries, each starting with the setting name
	public static int indexOfSetting(String settingName) {
		// Stays -1 when no record matches, which includes the empty settingPairs declared above.
		// With a stride of 5, names are checked at 0, 5, 10 and so on, so a match in the third
		// record returns 10.
		int retValue = -1;

		for (int i = 0; i < settingPairs.length; i += pairStride) {
			if (SettingsUtils.equalsIgnoreCase(settingName, settingPairs[i])) {
				retValue = i;
				break;
			}
		}

		return retValue;
	}

	public static String[] getAllSensitiveProperties() {
		// Builds a new array on each call: the 14 sensitive names fill indexes 0 to 13 and the 6
		// secret names fill 14 to 19. Names that appear in both lists are kept twice.
		String[] sensitive = new String[sensitiveProperties.length + secretProperties.length];
		System.arraycopy(sensitiveProperties, 0, sensitive, 0, sensitiveProperties.length);
		System.arraycopy(secretProperties, 0, sensitive, sensitiveProperties.length, secretProperties.length);
		return sensitive;
	}

	public static String[] getOAuthProperties() {
		return oauthProperties;
	}

	public static String[] getExtraProperties() {
		return extraProperties;
	}

	public static void enableFipsCompliance() {
		// The new ConnectionSettings is discarded after parsing, so any lasting effect must come
		// from parse itself.
		new ConnectionSettings().parse("UseFIPSCompliantAPI=true");
	}

	public static String getCapabilities() {
		if (capabilities == null) {
			// Comma-separated, with a trailing comma.
			capabilities = "innerjoins,distinct,countdistinct,orderby,offset,limit,like,having,select,insert,upsert,update,delete,aggs,create,alter,drop,multipleschemas,";
		}
		return capabilities;
	}

	public static String[] getOperators() {
		if (operators == null) {
			// The first entry lists several comparison operators in one comma-separated string.
			// Multi-word operators are split into word entries, and a trailing comma ends each
			// operator, so "IS", "NOT", "NULL," together form IS NOT NULL.
			List list = new ArrayList();
			list.add("=,!=,>,<,>=,<=,<>,LIKE,");
    		list.add("NOT");
    		list.add("LIKE,");
    		list.add("IN,");
    		list.add("NOT");
    		list.add("IN,");
    		list.add("IS");
    		list.add("NULL,");
    		list.add("IS");
    		list.add("NOT");
    		list.add("NULL,");
    		list.add("AND,");
    		list.add("OR");  
			// Yields a String array of the 13 entries above, in insertion order.
			operators = (String[]) list.toArray(new String[0]);
		}
		return operators;
	}

	public static String getProperty(String key) {
		// Keys are compared case-insensitively, in order, and the first match wins. A null or
		// unknown key falls through to null.
		if ("Product".equalsIgnoreCase(key)) {
			return "Acme JDBC Driver for Google Spanner 2026";
		}
		if ("Edition".equalsIgnoreCase(key)) {
			return "JDBC";
		}
		if ("Version".equalsIgnoreCase(key)) {
			return "26.0.9770.0";
		}
		if ("Datasource".equalsIgnoreCase(key)) {
			return productName;
		}
		if ("NodeId".equalsIgnoreCase(key)) {
			return MachineInfo.getNodeId();
		}
		if ("HelpURL".equalsIgnoreCase(key)) {
			return helpUrl;
		}
		if ("SKU".equalsIgnoreCase(key)) {
			return "OGN";
		}
		if ("Lang".equalsIgnoreCase(key)) {
			return "en";
		}
		if ("License".equalsIgnoreCase(key)) {
			return ProductLicense.getLicenseText();
		}
		if ("Location".equalsIgnoreCase(key)) {
			// Path of the jar or class directory that DriverInfo was loaded from.
			return DriverInfo.class.getProtectionDomain().getCodeSource().getLocation().getPath();
		}
		if ("Environment".equalsIgnoreCase(key)) {
			return SettingsUtils.getSystemProperty("java.version", null);
		}
		if ("DataSyncVersion".equalsIgnoreCase(key)) {
			return "Standard";
		}
		if ("DataSyncCategory".equalsIgnoreCase(key)) {
			return "Source";
		}
		if ("AppCfg".equalsIgnoreCase(key)) {
			return "OAUTH_WEB";
		}
		if ("DefaultLocation".equalsIgnoreCase(key)) {
			// A fixed Windows-style path, with %APPDATA% left unexpanded.
			return getDefaultSchemaLocation();
		}
		if ("EnterpriseHubVersion".equalsIgnoreCase(key)) {
			return "";
		}
		if ("RealDB".equalsIgnoreCase(key)) {
			return "false";
		}
		if ("MarketingCategory".equalsIgnoreCase(key)) {
			return "database";
		}
		if ("WhiteLabel".equalsIgnoreCase(key)) {
			return "false";
		}
		if ("SNO".equalsIgnoreCase(key)) {
			try {
				// Any exception from the serial-number lookup gives null, the same as an unknown
				// key.
				return ProductLicense.getSerialNumber((boolean[]) null, (boolean[]) null, (int[]) null);
			} catch (Exception ex) {
				return null;
			}
		}
		return null;
	}

	public static String getPropertyName(int paramIndex) {
		// Returns null for every index.
		return null;
	}

	public static RuntimeInfo getRuntimeInfo() {
		return ProductLicense.getRuntimeInfo();
	}

	private static String getDefaultSchemaLocation() {
		return "%APPDATA%\\Acme\\GoogleSpanner Data Provider\\Schema";
	}
}
