/*
 * Loads the certificates of a PKCS #7 blob into the store's inherited certificate list and picks
 * one of them on request. open takes the bytes directly or, for store type 11, a file path whose
 * contents are read. A blob starting with "-----BEGIN PKCS7-----", or text holding a "BEGIN PKCS
 * #7 SIGNED DATA" block, is base64 decoded first; anything else goes to the decoder as it is.
 * loadPkcs7 names each certificate by its subject, and orderChain puts the list in issuer-first
 * order. findCertificate then matches by alias or encoded bytes and records the chosen subject and
 * serial number in inherited fields.
 */
package AlraVex;

import java.io.File;
import java.util.Vector;

public class Pkcs7CertificateStore extends AbstractCertificateStore implements CertificateStore
{
	protected Pkcs7CertificateStore()
	{
	}

	/**
	 * Error 303 is raised when the file does not exist and 305 when it cannot be read. For any
	 * other store type, storeValue is used as given.
	 */
	@Override
	public void open(int storeType, /*holds a file path when storeType == 11*/ byte[] storeValue, String password)
	{
		if (storeType == 11)
		{
			String filePath = EncodingUtil.toText(storeValue);
			File file = new File(filePath);
			if (!CertUtil.exists(filePath))
				throw new DriverException(303, "Could not open file (" + file.getName() + ").");

			try
			{
				// Load data from file
				storeValue = CertUtil.readFile(filePath);
			}
			catch (Exception e)
			{
				throw new DriverException(305, "Could not read file (" + file.getName() + ").");
			}
		}

		byte[] beginMagic = EncodingUtil.toBytes("-----BEGIN PKCS7-----");
		byte[] endMagic = EncodingUtil.toBytes("-----END PKCS7-----");

		// The marker is recognised only at offset 0. Example: "-----BEGIN
		// PKCS7-----\nABCD\n-----END PKCS7-----" gives indexFrom 22 after skipping the newline at
		// 21. The end marker is at 27, indexTo becomes 25 after stepping back over the newline at
		// 26, and the slice is 25 - 22 + 1 = 4 bytes, "ABCD".
		if (EncodingUtil.regionMatches(beginMagic, 0, storeValue, 0, beginMagic.length))
		{
			int indexFrom = beginMagic.length;

			// Skipping all empty lines
			while (indexFrom < storeValue.length && (storeValue[indexFrom] == '\r' || storeValue[indexFrom] == '\n'))
				indexFrom++;

			// Trying to find end magic
			int indexTo = EncodingUtil.indexOf(storeValue, endMagic);
			if (indexTo < 0)
				throw new DriverException(0, "Cannot find '-----END PKCS7-----' in the P7B file.");

			indexTo--;

			// Skipping all empty lines
			while (indexTo >= 0 && (storeValue[indexTo] == '\r' || storeValue[indexTo] == '\n'))
				indexTo--;

			storeValue = EncodingUtil.decodeBase64(EncodingUtil.subArray(storeValue, indexFrom, indexTo - indexFrom + 1));
		}
		else
		{
			// Text data may carry a PEM-wrapped PKCS #7 block
			boolean isText = EncodingUtil.isText(storeValue);

			if (isText)
			{
				String data = EncodingUtil.toText(storeValue);

				String beginPemMagic = "-----BEGIN PKCS #7 SIGNED DATA-----";
				String endPemMagic = "-----END PKCS #7 SIGNED DATA-----";

				int indexOfDataBegin = data.indexOf(beginPemMagic);
				if (indexOfDataBegin >= 0)
				{
					// The end marker is searched for from the begin marker onward, so an end
					// marker placed before it is not used.
					int indexOfDataEnd = data.indexOf(endPemMagic, indexOfDataBegin);
					if (indexOfDataEnd > indexOfDataBegin)
					{
						// Cutting larger data set, leaving the only p7b base64
						String s = data.substring(indexOfDataBegin + beginPemMagic.length(), indexOfDataEnd);
						// removing \r
						s = s.replace("\r", "");
						// removing \n
						s = s.replace("\n", "");
						// removing \t
						s = s.replace("\t", "");
						// removing "space"
						s = s.replace(" ", "");
						try
						{
							// If decoding fails, storeValue keeps the original text and is passed
							// on unchanged, as it also is when either marker is missing.
							storeValue = EncodingUtil.decodeBase64(s);
						}
						catch (Exception e)
						{
						}
					}
				}

			}
		}

		// Loading certificates from pkcs7 (cms)
		loadPkcs7(storeValue);
	}

	/**
	 * The decoded structure must hold SignedData, otherwise error 271 is raised. Entries are
	 * appended to certificates, so entries already in the list stay there and take part in the
	 * ordering.
	 */
	private void loadPkcs7(byte[] p7b)
	{
		// Loading blob and checking correctness of the data
		ContentInfo signature = new ContentInfo();
		signature.decode(p7b);

		if (!(signature.content.value instanceof SignedData))
			throw new DriverException(271, "Blob is not a correct PKCS7 structure.");

		SignedData signedData = (SignedData) signature.content.value;

		// Loading certificates one by one
		for (int i = 0; i < signedData.certificates.size(); i++)
		{
			CertificateEntry entry = new CertificateEntry();
			entry.certificate = (CertificateData) signedData.certificates.get(i);
			entry.alias = getSubject(entry.certificate);

			certificates.add(entry);
		}

		// Ordering certificates
		orderChain(certificates);
	}

	/**
	 * Starting from the first entry, issuers are found one by one and inserted at the front, then
	 * certificates issued by that first entry are appended. Example: [leaf, root, intermediate]
	 * becomes [root, intermediate, leaf]. Entries not linked to the first one are dropped, because
	 * the list is rebuilt from newCerts alone.
	 */
	private void orderChain(Vector certs)
	{
		if (certs.size() <= 1)
			return;

		// We have at least two certs
		Vector newCerts = new Vector();
		CertificateEntry cert = (CertificateEntry) certs.get(0);
		certs.removeElementAt(0);
		newCerts.add(cert);

		// Walking up to the issuers, each placed in front
		while (true)
		{
			CertificateEntry newCert = findNextCertificate(cert, certs, true);

			if (newCert == null)
				break;

			// Adding the issuer certificate
			cert = newCert;
			newCerts.insertElementAt(cert, 0);
		}

		// Appending certificates issued by the first certificate given, now the last one of newCerts
		cert = (CertificateEntry) newCerts.lastElement();

		while (true)
		{
			CertificateEntry newCert = findNextCertificate(cert, certs, false);

			if (newCert == null)
				break;

			// Adding the necessary sub certificate
			cert = newCert;
			newCerts.add(cert);
		}

		// Creating new cert vector (one by one)
		certs.clear();
		for (int i = 0; i < newCerts.size(); i++)
			certs.add(newCerts.get(i));
	}

	// Up - search issuer cert. Down - search issued cert
	private CertificateEntry findNextCertificate(CertificateEntry cert, Vector certs, boolean up)
	{
		// Subjects and issuers are compared by exact string equality. Each match is removed from
		// certs, so no entry is used twice and each walk ends once no remaining entry matches.
		String subject = getSubject(cert.certificate);
		String issuer = getIssuer(cert.certificate);

		if (up)
		{
			// Looking for the issuer of the certificate
			for (int i = 0; i < certs.size(); i++)
			{
				CertificateEntry candidate = (CertificateEntry) certs.get(i);

				if (issuer.equals(getSubject(candidate.certificate)))
				{
					certs.removeElementAt(i);

					return candidate;
				}
			}
		}
		else
		{
			// Looking for a certificate issued by the certificate
			for (int i = 0; i < certs.size(); i++)
			{
				CertificateEntry candidate = (CertificateEntry) certs.get(i);

				if (subject.equals(getIssuer(candidate.certificate)))
				{
					certs.removeElementAt(i);

					return candidate;
				}
			}
		}

		return null;
	}

	/**
	 * Every entry is checked, and later matches replace earlier ones. With "*" the result is the
	 * last entry, which after ordering is the end of the chain. An exact or normalized subject
	 * match replaces any earlier pick, and a substring match counts only while nothing has been
	 * selected yet. If nothing matches, error 272 is raised.
	 */
	@Override
	public CertificateInfo findCertificate(String alias, byte[] certBlob)
	{
		CertificateEntry selected = null;
		for (int i = 0; i < certificates.size(); i++)
		{
			CertificateEntry entry = (CertificateEntry) certificates.get(i);
			String subject = getSubject(entry.certificate);

			if (alias.equals("*"))
				selected = entry;
			else if (SettingsUtils.equalsIgnoreCase(subject, alias) || SettingsUtils.equalsIgnoreCase(CertUtil.normalizeName(subject), CertUtil.normalizeName(alias)))
				selected = entry;
			else if (selected == null)
			{
				if ((subject.toLowerCase().indexOf(alias.toLowerCase()) > -1) || (CertUtil.normalizeName(subject).toLowerCase().indexOf(CertUtil.normalizeName(alias.toLowerCase())) > -1))
					selected = entry;
			}

			// A matching certificate blob always wins
			if (EncodingUtil.sameBytes(CertUtil.toDer(certBlob), getEncoded(entry.certificate)))
				selected = entry;
		}

		CertificateInfo result = new CertificateInfo();

		if (selected != null)
		{
			selectedSubject = getSubject(selected.certificate);

			byte[] blob = getEncoded(selected.certificate);
			result.setEncoded(blob);
			result.setSerialNumber(getSerialNumber(selected.certificate));
			result.setSignatureAlgorithm(getSignatureAlgorithm(selected.certificate));
			result.setPublicKeyLength(getPublicKeyLength(selected.certificate));
			result.setIssuer(getIssuer(selected.certificate));
			result.setPublicKeyAlgorithm(getPublicKeyAlgorithm(selected.certificate));
			result.setAlias(selected.alias);
			result.setEffectiveDate(getEffectiveDate(selected.certificate));
			result.setExpirationDate(getExpirationDate(selected.certificate));
			result.setKeyUsage(getKeyUsage(selected.certificate));
			result.setSubjectAltNames(getSubjectAltNames(selected.certificate));
			result.setSubject(selectedSubject);
			result.setVersion(getVersion(selected.certificate));
			// The thumbprints are hex digests of the same encoded bytes that are returned as the
			// encoded certificate.
			result.setThumbprintMD5(CertUtil.hexDigest("MD5", blob));
			result.setThumbprintSHA1(CertUtil.hexDigest("SHA1", blob));
			result.setThumbprintSHA256(CertUtil.hexDigest("SHA256", blob));
			result.setExtendedKeyUsage(getExtendedKeyUsage(selected.certificate));
			result.setPrivateKey(selected.privateKey);
			// selectedSubject and selectedSerialNumber keep this choice after the call returns.
			selectedSerialNumber = result.getSerialNumber();
		}
		else
			throw new DriverException(272, "Cannot find specified certificate.");

		return result;
	}

	/**
	 * The inner content type and content are flagged as not present; only the outer content type
	 * is set here.
	 */
	public static /*p7b*/ ContentInfo createSignedData()
	{
		ContentInfo signature = new ContentInfo();
		signature.content = new ExplicitContent();
		SignedData data = new SignedData();
		signature.content.value = data;
		data.encapsulatedContent.contentType.oid = "1.2.840.113549.1.7.1";
		data.encapsulatedContent.contentType.setPresent(false);
		data.encapsulatedContent.content.setPresent(false);

		signature.contentType.oid = "1.2.840.113549.1.7.2";

		return signature;
	}

	/**
	 * Missing content or SignedData is created with the same settings as createSignedData, and an
	 * existing value must be SignedData for the cast to pass. The certificate bytes are decoded
	 * into an EncodedBlob and appended after any certificates already held.
	 */
	public static void addCertificate(ContentInfo signature, byte[] certificate)
	{
		if (signature.content == null)
			signature.content = new ExplicitContent();

		SignedData data = (SignedData) signature.content.value;

		if (data == null)
		{
			data = new SignedData();
			signature.content.value = data;
			data.encapsulatedContent.contentType.oid = "1.2.840.113549.1.7.1";
			data.encapsulatedContent.contentType.setPresent(false);
			data.encapsulatedContent.content.setPresent(false);
		}

		CertificateData signedCertificate = new CertificateData();

		EncodedBlob certificateContent = new EncodedBlob();

		certificateContent.decode(certificate);

		signedCertificate.encoded = certificateContent;

		data.certificates.add(signedCertificate);
	}
}
