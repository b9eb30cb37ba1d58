package AlraVex;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

/**
 * The RSA settings and the RSA operations that follow them (RFC 8017): OAEP encryption when
 * UseOAEP or RequireOAEP is set, PSS signatures when UsePSS or RequirePSS is set, PKCS #1 v1.5
 * otherwise. OAEPRSAHashAlgorithm names the hash (SHA1 by default) and OAEPMGF1HashAlgorithm the
 * MGF1 hash (the same as the hash by default); the JDK does the RSA work.
 */
class RsaDelegate {

	private final Map<String, String> settings = new HashMap<>();

	// The two objects are the owner's; the delegate does not use them.
	RsaDelegate(Object first, Object second) {
	}

	void setCryptoApiEnabled(boolean enabled) {
		settings.put("UseCryptoAPI", String.valueOf(enabled));
	}

	void setHashAlgorithm(String algorithm) {
		settings.put("OAEPRSAHashAlgorithm", algorithm);
	}

	void setMgf1HashAlgorithm(String algorithm) {
		settings.put("OAEPMGF1HashAlgorithm", algorithm);
	}

	void setPssRequired(boolean required) {
		settings.put("RequirePSS", String.valueOf(required));
	}

	String encode(SecurityOptions options) throws DriverException {
		return options.applyTo(settings);
	}

	byte[] encrypt(PublicKey key, byte[] data) throws CryptoException {
		return crypt(Cipher.ENCRYPT_MODE, key, data);
	}

	byte[] decrypt(PrivateKey key, byte[] data) throws CryptoException {
		return crypt(Cipher.DECRYPT_MODE, key, data);
	}

	byte[] sign(PrivateKey key, byte[] data) throws CryptoException {
		try {
			Signature signature = signature();
			signature.initSign(key);
			signature.update(data);
			return signature.sign();
		} catch (GeneralSecurityException e) {
			throw new CryptoException("RSA signing failed: " + e.getMessage(), e);
		}
	}

	boolean verify(PublicKey key, byte[] data, byte[] signatureBytes) throws CryptoException {
		try {
			Signature signature = signature();
			signature.initVerify(key);
			signature.update(data);
			return signature.verify(signatureBytes);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("RSA verification failed: " + e.getMessage(), e);
		}
	}

	private byte[] crypt(int mode, java.security.Key key, byte[] data) throws CryptoException {
		try {
			Cipher cipher;
			if (isSet("UseOAEP") || isSet("RequireOAEP")) {
				cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
				cipher.init(mode, key, new OAEPParameterSpec(hash(), "MGF1", new MGF1ParameterSpec(mgf1Hash()),
						PSource.PSpecified.DEFAULT));
			} else {
				cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(mode, key);
			}
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new CryptoException("RSA operation failed: " + e.getMessage(), e);
		}
	}

	private Signature signature() throws GeneralSecurityException {
		if (isSet("UsePSS") || isSet("RequirePSS")) {
			Signature signature = Signature.getInstance("RSASSA-PSS");
			signature.setParameter(new PSSParameterSpec(hash(), "MGF1", new MGF1ParameterSpec(mgf1Hash()),
					MessageDigest.getInstance(hash()).getDigestLength(), 1));
			return signature;
		}
		return Signature.getInstance(hash().replace("-", "") + "withRSA");
	}

	private boolean isSet(String name) {
		return Boolean.parseBoolean(settings.get(name));
	}

	// The JDK's standard name: SHA1 and SHA256 become SHA-1 and SHA-256.
	private String hash() {
		return settings.getOrDefault("OAEPRSAHashAlgorithm", "SHA1").toUpperCase().replaceFirst("^SHA-?(\\d+)$", "SHA-$1");
	}

	private String mgf1Hash() {
		String name = settings.get("OAEPMGF1HashAlgorithm");
		return name == null ? hash() : name.toUpperCase().replaceFirst("^SHA-?(\\d+)$", "SHA-$1");
	}
}
