package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import awssts.StsStandIn;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AwsCredentialsTest {

	/** A connection whose settings are a property bag. */
	static class Connection implements HttpRequest {
		final ConnectionProperties settings = new ConnectionProperties();

		public String getProperty(String name) {
			return settings.getProperty(name);
		}

		public void setProperty(String name, String value) {
			settings.setProperty(name, value);
		}

		public Object getSetting(String name) {
			return settings.getProperty(name);
		}

		public EventLog getMetadata() {
			return null;
		}

		public Object getAttribute(String name) {
			return null;
		}

		public java.util.Collection lookupProcedures(String catalog, String schema, String name) {
			return java.util.Collections.emptyList();
		}

		public String getCatalog() {
			return null;
		}

		public String getSchema() {
			return null;
		}

		public boolean supports(Capability capability) {
			return false;
		}

		public String getCacheOptions() {
			return null;
		}
	}

	static ConnectionSettings2 settings(String... nameValues) {
		Connection connection = new Connection();
		for (int i = 0; i < nameValues.length; i += 2) {
			connection.setProperty(nameValues[i], nameValues[i + 1]);
		}
		return new SettingsAdapter(connection);
	}

	static ConnectionContext context() {
		ConnectionProperties base = new ConnectionProperties();
		ConnectionProperties result = new ConnectionProperties();
		return new ConnectionContext() {
			public ConnectionProperties getBaseProperties() {
				return base;
			}

			public ConnectionProperties getResultProperties() {
				return result;
			}

			public void commit() {
			}
		};
	}

	@Test
	void staticKeysComeFromTheSettings() throws Exception {
		ConnectionProperties result = new ConnectionProperties();
		AwsCredentials.resolveCredentials(result, settings("AuthScheme", "AwsRootKeys", "AWSAccessKey", "AKID", "AWSSecretKey", "S",
				"AWSRegion", "eu-west-1", "STSEndpointOverride", "sts.example"));
		assertEquals("AKID S eu-west-1", result.get("AccessKey") + " " + result.get("secretkey") + " " + result.get("Region"));
		assertEquals("https://sts.example", result.get("STSEndpointOverride"));

		ConfigException e = assertThrows(ConfigException.class, () -> AwsCredentials.resolveCredentials(new ConnectionProperties(), settings("AWSSecretKey", "S")));
		assertEquals("An Access Key must be specified.", e.getMessage());
	}

	@Test
	void credentialsFileProfileIsRead(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("credentials");
		Files.write(file, ("[default]\naws_access_key_id = DK\naws_secret_access_key = DS\n# comment\n"
				+ "[p]\naws_access_key_id = PK\naws_secret_access_key = PS\nregion = us-west-2\n").getBytes(StandardCharsets.UTF_8));
		ConnectionProperties result = new ConnectionProperties();
		AwsCredentials.resolveCredentials(result, settings("AuthScheme", "AWSCredentialsFile", "AWSCredentialsFile", file.toString(), "AWSCredentialsFileProfile", "p"));
		assertEquals("PK PS us-west-2", result.get("AccessKey") + " " + result.get("SecretKey") + " " + result.get("Region"));

		ProviderException e = assertThrows(ProviderException.class,
				() -> AwsCredentials.loadCredentialsFile(settings("AWSCredentialsFile", file.toString(), "AWSCredentialsFileProfile", "x")));
		assertEquals("Couldn't find any configurations for profile [x].", e.getMessage());
	}

	@Test
	void cachedCredentialsExpireTwoMinutesEarly() throws Exception {
		assertFalse(AwsCredentials.isCredentialExpired(settings("_expires", Instant.now().plusSeconds(3600).toString())));
		assertTrue(AwsCredentials.isCredentialExpired(settings("_expires", Instant.now().plusSeconds(60).toString())));
		assertTrue(AwsCredentials.isCredentialExpired(settings("_expires", " ")));
	}

	@Test
	void assumeRoleAndGetSessionTokenAtTheStsStandIn() throws Exception {
		// The AWS Signature Version 4 test suite's get-vanilla request.
		assertTrue(RequestSigner.sign("service", "AKIDEXAMPLE", "wJalrXUtnFEMI/K7MDENG+bPxRfiCYEXAMPLEKEY", "us-east-1", "example.amazonaws.com",
				"GET", "https://example.amazonaws.com/", "", "20150830T123600Z")
				.endsWith("Signature=5fa00fa31553b73ebf1942676e86291e8372ff2a2260956d9b8aae1d763fbf31"));

		try (StsStandIn sts = new StsStandIn("AKID", "SECRET")) {
			ConnectionSettings2 config = settings("AWSAccessKey", "AKID", "AWSSecretKey", "SECRET", "AWSRoleARN", "arn:aws:iam::123456789012:role/r",
					"STSEndpointOverride", sts.getUrl());
			ConnectionProperties props = new ConnectionProperties();
			AwsCredentials.resolveCredentials(props, config);
			assertTrue(AwsCredentials.needsAssumeRole(config));
			ConnectionContext context = context();
			AwsCredentials.applyRoleCredentialsFromSettings(context, config, props, false);

			Map<String, String> call = sts.calls.get(0);
			assertEquals("AssumeRole arn:aws:iam::123456789012:role/r 3600", call.get("Action") + " " + call.get("RoleArn") + " " + call.get("DurationSeconds"));
			assertTrue(call.get("Authorization").startsWith("AWS4-HMAC-SHA256 Credential=AKID/"));
			assertTrue(config.getProperty("_accesskey").startsWith("ASIA"));
			assertTrue(context.getResultProperties().get("credentialstoken").startsWith("_accesskey=" + config.getProperty("_accesskey") + ";_secretkey="));
			assertTrue(Integer.parseInt(context.getResultProperties().get("credentialsexpiresin")) > 3500);
			assertFalse(AwsCredentials.isCredentialExpired(config));

			// No role: GetSessionToken with the MFA device, signed with the temporary keys just got.
			ConnectionSettings2 mfa = settings("AWSAccessKey", config.getProperty("_accesskey"), "AWSSecretKey", config.getProperty("_secretkey"),
					"AWSSessionToken", config.getProperty("_sessiontoken"), "MfaSerialNumber", "arn:aws:iam::123456789012:mfa/u", "MfaToken", "123456",
					"STSEndpointOverride", sts.getUrl());
			ConnectionProperties mfaProps = new ConnectionProperties();
			AwsCredentials.resolveCredentials(mfaProps, mfa);
			assertTrue(AwsCredentials.needsAssumeRole(mfa));
			AwsCredentials.applyRoleCredentialsFromSettings(context(), mfa, mfaProps, false);
			call = sts.calls.get(1);
			assertEquals("GetSessionToken 123456 " + config.getProperty("_sessiontoken"), call.get("Action") + " " + call.get("TokenCode") + " " + call.get("x-amz-security-token"));
			assertNotEquals(config.getProperty("_accesskey"), mfa.getProperty("_accesskey"));

			// A wrong secret: STS refuses the signature.
			props.setProperty("SecretKey", "WRONG");
			ProviderException e = assertThrows(ProviderException.class, () -> AwsCredentials.applyRoleCredentialsFromSettings(context(), config, props, false));
			assertEquals("SignatureDoesNotMatch", e.getErrorCode());
		}
	}

	@Test
	void oktaSignInAssumesTheRoleOfTheSamlAssertion() throws Exception {
		try (StsStandIn sts = new StsStandIn("AKID", "SECRET")) {
			ConnectionSettings2 config = settings("AuthScheme", "AwsOkta", "User", "alice", "Password", "pw", "STSEndpointOverride", sts.getUrl());
			ConnectionProperties result = new ConnectionProperties();
			AwsCredentials.resolveCredentials(result, config);

			assertEquals("arn:aws:iam::123456789012:role/okta-alice", result.get("RoleARN"));
			assertEquals("arn:aws:iam::123456789012:saml-provider/okta", result.get("PrincipalARN"));
			Map<String, String> call = sts.calls.get(0);
			assertEquals("AssumeRoleWithSAML arn:aws:iam::123456789012:role/okta-alice", call.get("Action") + " " + call.get("RoleArn"));
			assertEquals(config.getProperty("_accesskey"), result.get("AccessKey"));
			assertEquals(config.getProperty("_sessiontoken"), result.get("SecurityToken"));
		}
	}

	@Test
	void webIdentityTokenAssumesTheRoleAtTheStsStandIn() throws Exception {
		try (StsStandIn sts = new StsStandIn("AKID", "SECRET")) {
			ConnectionSettings2 config = settings("AuthScheme", "AwsWebIdentity", "AWSRoleARN", "arn:aws:iam::123456789012:role/w", "AWSWebIdentityToken", "eyJ.t",
					"STSEndpointOverride", sts.getUrl());
			ConnectionProperties result = new ConnectionProperties();
			AwsCredentials.resolveCredentials(result, config);
			Map<String, String> call = sts.calls.get(0);
			assertEquals("AssumeRoleWithWebIdentity arn:aws:iam::123456789012:role/w eyJ.t", call.get("Action") + " " + call.get("RoleArn") + " " + call.get("WebIdentityToken"));
			assertTrue(config.getProperty("_accesskey").startsWith("ASIA"));
			assertEquals(config.getProperty("_sessiontoken"), result.get("SecurityToken"));

			ProviderException e = assertThrows(ProviderException.class, () -> AwsCredentials.resolveCredentials(new ConnectionProperties(),
					settings("AuthScheme", "AwsWebIdentity", "AWSRoleARN", "arn:aws:iam::123456789012:role/w", "STSEndpointOverride", sts.getUrl())));
			assertEquals("MissingParameter", e.getErrorCode());
		}
	}
}
