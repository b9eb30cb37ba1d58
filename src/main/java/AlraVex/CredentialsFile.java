package AlraVex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;

/**
 * An AWS credentials file: INI sections "[name]" (or "[profile name]") of "key = value" lines;
 * lines starting with # or ; are comments.
 */
public class CredentialsFile {

	private final Hashtable<String, Profile> profiles = new Hashtable<>();

	public CredentialsFile(String path) throws ProviderException {
		String text;
		try {
			text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw ConfigException.createFormatted("Couldn't read the credentials file [{0}].", new Object[] { path });
		}
		Profile current = null;
		for (String raw : text.split("\r?\n")) {
			String line = raw.trim();
			if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				String name = line.substring(1, line.length() - 1).trim();
				if (name.startsWith("profile ")) {
					name = name.substring(8).trim();
				}
				current = profiles.computeIfAbsent(name, n -> new Profile());
			} else if (current != null && line.indexOf('=') > 0) {
				int eq = line.indexOf('=');
				current.values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
	}

	public Map<String, Profile> getProfiles() {
		return profiles;
	}

	/**
	 * One profile's values. They are asked for under the driver's property names, which map to
	 * the file's AWS keys; a key written under the property name itself is found too.
	 */
	public static class Profile {

		private static final String[][] KEYS = {
			{ "AccessKey", "aws_access_key_id" }, { "SecretKey", "aws_secret_access_key" },
			{ "SecurityToken", "aws_session_token" }, { "AwsSessionToken", "aws_session_token" },
			{ "Region", "region" }, { "RoleARN", "role_arn" }, { "AWSRoleARN", "role_arn" },
			{ "MfaSerialNumber", "mfa_serial" }, { "AwsExternalId", "external_id" },
			{ "TemporaryTokenDuration", "duration_seconds" } };

		private final Map<String, String> values = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

		public String getValue(String name) {
			for (String[] key : KEYS) {
				if (key[0].equalsIgnoreCase(name) && values.containsKey(key[1])) {
					return values.get(key[1]);
				}
			}
			return values.get(name);
		}
	}
}
