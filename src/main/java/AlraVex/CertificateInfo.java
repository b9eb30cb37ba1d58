package AlraVex;

import java.security.PrivateKey;
import java.util.Date;

// The fields of a certificate found in a store; thumbprints are hex digests of the DER.
class CertificateInfo {

	byte[] encoded;
	String serialNumber;
	String signatureAlgorithm;
	int publicKeyLength;
	String issuer;
	String publicKeyAlgorithm;
	String alias;
	Date effectiveDate;
	Date expirationDate;
	String keyUsage;
	String subjectAltNames;
	String subject;
	int version;
	String thumbprintMD5;
	String thumbprintSHA1;
	String thumbprintSHA256;
	String extendedKeyUsage;
	PrivateKey privateKey;

	void setEncoded(byte[] encoded) {
		this.encoded = encoded;
	}

	void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}

	String getSerialNumber() {
		return serialNumber;
	}

	void setSignatureAlgorithm(String signatureAlgorithm) {
		this.signatureAlgorithm = signatureAlgorithm;
	}

	void setPublicKeyLength(int publicKeyLength) {
		this.publicKeyLength = publicKeyLength;
	}

	void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	void setPublicKeyAlgorithm(String publicKeyAlgorithm) {
		this.publicKeyAlgorithm = publicKeyAlgorithm;
	}

	void setAlias(String alias) {
		this.alias = alias;
	}

	void setEffectiveDate(Date effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}

	void setKeyUsage(String keyUsage) {
		this.keyUsage = keyUsage;
	}

	void setSubjectAltNames(String subjectAltNames) {
		this.subjectAltNames = subjectAltNames;
	}

	void setSubject(String subject) {
		this.subject = subject;
	}

	void setVersion(int version) {
		this.version = version;
	}

	void setThumbprintMD5(String thumbprint) {
		this.thumbprintMD5 = thumbprint;
	}

	void setThumbprintSHA1(String thumbprint) {
		this.thumbprintSHA1 = thumbprint;
	}

	void setThumbprintSHA256(String thumbprint) {
		this.thumbprintSHA256 = thumbprint;
	}

	void setExtendedKeyUsage(String extendedKeyUsage) {
		this.extendedKeyUsage = extendedKeyUsage;
	}

	void setPrivateKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}
}
