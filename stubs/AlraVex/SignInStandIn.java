package AlraVex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;

/**
 * Stand-in helper for the AWS sign-in services that can't be reached here (EC2 instance
 * metadata, Okta, ADFS, PingFederate, Azure AD, Cognito, IAM Roles Anywhere, Lake Formation):
 * made-up credentials, new for each call, and the SAML response such an identity provider
 * would hand back after a sign-in.
 */
class SignInStandIn {

	private static final SecureRandom RANDOM = new SecureRandom();

	/** A made-up value: the prefix and n random upper-case letters and digits. */
	static String madeUp(String prefix, int n) {
		String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		StringBuilder sb = new StringBuilder(prefix);
		for (int i = 0; i < n; i++) {
			sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
		}
		return sb.toString();
	}

	/** Made-up temporary credentials, valid for an hour, on the provider. */
	static void fill(AuthProvider provider) {
		provider.setCredentials(madeUp("ASIA", 16), madeUp("", 40), madeUp("", 64), Instant.now().plusSeconds(3600).toString().replaceFirst("\\.\\d+Z$", "Z"));
	}

	/**
	 * The base64 SAML response of a sign-in of the user at the identity provider: one assertion
	 * whose AWS Role attribute names the role "idp-user" and the provider's SAML provider.
	 */
	static String samlResponse(String idp, String user) {
		String account = "arn:aws:iam::123456789012:";
		String xml = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\">"
				+ "<saml:Assertion><saml:AttributeStatement>"
				+ "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/RoleSessionName\"><saml:AttributeValue>" + user + "</saml:AttributeValue></saml:Attribute>"
				+ "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/Role\"><saml:AttributeValue>"
				+ account + "role/" + idp + "-" + user + "," + account + "saml-provider/" + idp + "</saml:AttributeValue></saml:Attribute>"
				+ "</saml:AttributeStatement></saml:Assertion></samlp:Response>";
		return Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8));
	}
}
