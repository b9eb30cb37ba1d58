package AlraVex;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * The certificates of a store (CertificateEntry) and the fields of one certificate, read from its
 * DER by the JDK's X.509 parser. Names are RFC 2253 strings, so a subject and the issuer it
 * names compare equal.
 */
public abstract class AbstractCertificateStore {

	private static final String[] KEY_USAGES = {"digitalSignature", "nonRepudiation", "keyEncipherment",
			"dataEncipherment", "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"};
	private static final String[] NAME_TYPES = {"otherName", "rfc822Name", "dNSName", "x400Address",
			"directoryName", "ediPartyName", "uniformResourceIdentifier", "iPAddress", "registeredID"};

	protected Vector certificates = new Vector();
	protected String selectedSubject;
	protected String selectedSerialNumber;

	protected String getSubject(CertificateData certificate) {
		return x509(certificate).getSubjectX500Principal().getName();
	}

	protected String getIssuer(CertificateData certificate) {
		return x509(certificate).getIssuerX500Principal().getName();
	}

	protected byte[] getEncoded(CertificateData certificate) {
		return certificate.encoded.der;
	}

	// The serial number in upper-case hex.
	protected String getSerialNumber(CertificateData certificate) {
		return x509(certificate).getSerialNumber().toString(16).toUpperCase();
	}

	protected String getSignatureAlgorithm(CertificateData certificate) {
		return x509(certificate).getSigAlgName();
	}

	// The RSA modulus or EC group order length in bits; 0 for other keys.
	protected int getPublicKeyLength(CertificateData certificate) {
		PublicKey key = x509(certificate).getPublicKey();
		if (key instanceof RSAKey) {
			return ((RSAKey) key).getModulus().bitLength();
		}
		return key instanceof ECKey ? ((ECKey) key).getParams().getOrder().bitLength() : 0;
	}

	protected String getPublicKeyAlgorithm(CertificateData certificate) {
		return x509(certificate).getPublicKey().getAlgorithm();
	}

	protected Date getEffectiveDate(CertificateData certificate) {
		return x509(certificate).getNotBefore();
	}

	protected Date getExpirationDate(CertificateData certificate) {
		return x509(certificate).getNotAfter();
	}

	// The RFC 5280 names of the key usages set, comma-separated; "" without the extension.
	protected String getKeyUsage(CertificateData certificate) {
		boolean[] bits = x509(certificate).getKeyUsage();
		StringBuilder names = new StringBuilder();
		for (int i = 0; bits != null && i < bits.length && i < KEY_USAGES.length; i++) {
			if (bits[i]) {
				names.append(names.length() > 0 ? ", " : "").append(KEY_USAGES[i]);
			}
		}
		return names.toString();
	}

	// The alternative names as type=value, comma-separated; "" without the extension.
	protected String getSubjectAltNames(CertificateData certificate) {
		try {
			Collection<List<?>> names = x509(certificate).getSubjectAlternativeNames();
			StringBuilder text = new StringBuilder();
			for (List<?> name : names == null ? List.<List<?>>of() : names) {
				Object value = name.get(1);
				text.append(text.length() > 0 ? ", " : "").append(NAME_TYPES[(Integer) name.get(0)]).append('=')
						.append(value instanceof byte[] ? HexUtil.encode((byte[]) value) : value);
			}
			return text.toString();
		} catch (CertificateParsingException e) {
			throw new DriverException(e, 0, "Cannot read the alternative names: " + e.getMessage());
		}
	}

	protected int getVersion(CertificateData certificate) {
		return x509(certificate).getVersion();
	}

	// The extended key usage OIDs, comma-separated; "" without the extension.
	protected String getExtendedKeyUsage(CertificateData certificate) {
		try {
			List<String> usages = x509(certificate).getExtendedKeyUsage();
			return usages == null ? "" : String.join(", ", usages);
		} catch (CertificateParsingException e) {
			throw new DriverException(e, 0, "Cannot read the extended key usage: " + e.getMessage());
		}
	}

	private static X509Certificate x509(CertificateData certificate) {
		try {
			return (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(certificate.encoded.der));
		} catch (CertificateException e) {
			throw new DriverException(e, 0, "The certificate cannot be parsed: " + e.getMessage());
		}
	}
}
