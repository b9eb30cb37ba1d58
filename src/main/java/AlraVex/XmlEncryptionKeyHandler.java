/*
 * Each container element sets its flag on start and clears it on end, and a leaf value is stored
 * in result only when the flags of its expected ancestors are set. Attributes are read in
 * startElement with getAttribute, element text in endElement with getElementText. Elements are
 * matched by local name alone, so the namespace is not checked.
 */
package AlraVex;

/**
 * SAX handler that collects the details of an EncryptedKey element.
 */
class XmlEncryptionKeyHandler extends XmlElementHandler
{

  public XmlEncryptionKeyHandler(
      Object certValid,
      Object certVerifier)
  {
    super(certValid, certVerifier);
  }

  /**
   * Filled in place and never reset: fields whose elements are absent or out of place keep
   * EncryptedKeyInfo's initial values, and a later match overwrites an earlier one.
   */
  public EncryptedKeyInfo result = new EncryptedKeyInfo();

  /**
   * Plain booleans rather than depth counters: if an element nests inside one of the same name,
   * the inner end clears the flag while the outer is still open.
   */
  private boolean inEncryptedKey = false;
  private boolean inEncryptionMethod = false;
  private boolean inKeyInfo = false;
  private boolean inAgreementMethod = false;
  private boolean inKeyDerivationMethod = false;
  private boolean inConcatKdfParams = false;
  private boolean inHkdfParams = false;
  private boolean inOriginatorKeyInfo = false;
  private boolean inKeyValue = false;
  private boolean inEcKeyValue = false;
  private boolean inRecipientKeyInfo = false;
  private boolean inX509Data = false;
  private boolean inX509IssuerSerial = false;

  @Override
  public void endElement(String nsURI, String localName, String qName, boolean stripSpaces)
  {
    // Namespace URI and qName are not consulted; only the local name selects a branch.
    if (localName.equals("EncryptedKey"))
    {
      // End EncryptedKey
      inEncryptedKey = false;
    }
    else if (localName.equals("EncryptionMethod"))
    {
      // End EncryptionMethod
      inEncryptionMethod = false;
    }
    else if (localName.equals("KeyInfo"))
    {
      // End KeyInfo
      inKeyInfo = false;
    }
    else if (localName.equals("AgreementMethod"))
    {
      // End AgreementMethod
      inAgreementMethod = false;
    }
    else if (localName.equals("KeyDerivationMethod"))
    {
      // End KeyDerivationMethod
      inKeyDerivationMethod = false;
    }
    else if (localName.equals("ConcatKDFParams"))
    {
      // End ConcatKDFParams
      inConcatKdfParams = false;
    }
    else if (localName.equals("HKDFParams"))
    {
      // End HKDFParams
      inHkdfParams = false;
    }
    else if (localName.equals("Salt"))
    {
      // Salt inside HkdfParams
      if (inHkdfParams)
      {
        // Salt, Info and KeyLength check only inHkdfParams, not the outer EncryptedKey path the
        // X509 and public-key values need.
        result.salt = getElementText();
      }
    }
    else if (localName.equals("Info"))
    {
      // HKDF info inside HkdfParams
      if (inHkdfParams)
      {
        result.info = getElementText();
      }
    }
    else if (localName.equals("KeyLength"))
    {
      // HKDF keyLength inside HkdfParams
      if (inHkdfParams)
      {
        // The key length is parsed from element text; non-numeric text is handled by
        // SettingsUtils.toInt.
        result.keyLength = SettingsUtils.toInt(getElementText());
      }
    }
    else if (localName.equals("OriginatorKeyInfo"))
    {
      // End OriginatorKeyInfo
      inOriginatorKeyInfo = false;
    }
    else if (localName.equals("KeyValue"))
    {
      // End KeyValue
      inKeyValue = false;
    }
    else if (localName.equals("ECKeyValue"))
    {
      // End ECKeyValue
      inEcKeyValue = false;
    }
    else if (localName.equals("PublicKey"))
    {
      // The EC public key is taken only on the full path EncryptedKey, KeyInfo, AgreementMethod,
      // OriginatorKeyInfo, KeyValue, ECKeyValue.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo
          && inKeyValue && inEcKeyValue)
      {
        result.originatorPublicKey = getElementText();
      }

    }
    else if (localName.equals("DEREncodedKeyValue"))
    {
      // DEREncodedKeyValue needs the path only down to OriginatorKeyInfo and writes the same
      // field, so whichever of the two ends last wins.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo)
      {
        result.originatorPublicKey = getElementText();
      }

    }
    else if (localName.equals("RecipientKeyInfo"))
    {
      // End RecipientKeyInfo
      inRecipientKeyInfo = false;
    }
    else if (localName.equals("X509Data"))
    {
      // End X509Data
      inX509Data = false;
    }
    else if (localName.equals("X509IssuerSerial"))
    {
      // End X509IssuerSerial
      inX509IssuerSerial = false;
    }
    else if (localName.equals("X509IssuerName"))
    {
      // Issuer name and serial number both need X509IssuerSerial inside X509Data under
      // RecipientKeyInfo.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo
          && inX509Data && inX509IssuerSerial)
      {
        // Got X509IssuerName
        result.issuerName = getElementText();
      }

    }
    else if (localName.equals("X509SerialNumber"))
    {
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo
          && inX509Data && inX509IssuerSerial)
      {
        // Got X509SerialNumber
        result.serialNumber = getElementText();
      }

    }
    else if (localName.equals("X509SKI"))
    {
      // The subject key identifier needs X509Data but not X509IssuerSerial.
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inRecipientKeyInfo
          && inX509Data)
      {
        // Got X509SKI
        result.subjectKeyIdentifier = getElementText();
      }
    }
  }

  @Override
  public void startElement(String nsURI, String localName, String qName, boolean stripSpaces)
  {
    if (localName.equals("EncryptedKey"))
    {
      // Start reading EncryptedKey
      inEncryptedKey = true;
    }
    else if (localName.equals("EncryptionMethod"))
    {
      // Start reading EncryptionMethod
      inEncryptionMethod = true;
      // Any EncryptionMethod inside EncryptedKey sets the algorithm, however deep, so a nested one
      // met later replaces it.
      if (inEncryptedKey)
      {
        result.encryptionAlgorithm = getAttribute("Algorithm");
      }
    }
    else if (localName.equals("KeyInfo"))
    {
      // Start KeyInfo
      inKeyInfo = true;
    }
    else if (localName.equals("AgreementMethod"))
    {
      // Start AgreementMethod
      inAgreementMethod = true;
      // The agreement algorithm needs EncryptedKey and KeyInfo; the derivation algorithm below
      // also needs AgreementMethod.
      if (inEncryptedKey && inKeyInfo)
      {
        result.agreementAlgorithm = getAttribute("Algorithm");
      }
    }
    else if (localName.equals("KeyDerivationMethod"))
    {
      // Start KeyDerivationMethod
      inKeyDerivationMethod = true;
      if (inEncryptedKey && inKeyInfo && inAgreementMethod)
      {
        result.keyDerivationAlgorithm = getAttribute("Algorithm");
      }
    }
    else if (localName.equals("ConcatKDFParams"))
    {
      // Start ConcatKDFParams
      inConcatKdfParams = true;
      // These five attributes are read on every ConcatKDFParams, with no ancestor check.
      result.algorithmId = getAttribute("AlgorithmID");
      result.partyUInfo = getAttribute("PartyUInfo");
      result.partyVInfo = getAttribute("PartyVInfo");
      result.suppPubInfo = getAttribute("SuppPubInfo");
      result.suppPrivInfo = getAttribute("SuppPrivInfo");
    }
    else if (localName.equals("HKDFParams"))
    {
      // Start HKDFParams
      inHkdfParams = true;
    }
    else if (localName.equals("PRF"))
    {
      // PRF inside HKDFParams
      if (inHkdfParams)
      {
        // Read only inside HKDFParams, whose flag is set at its start tag.
        result.prfAlgorithm = getAttribute("Algorithm");
      }
    }
    else if (localName.equals("DigestMethod"))
    {
      // Start DigestMethod
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inKeyDerivationMethod
          && inConcatKdfParams)
      {
        // The digest is kept only inside ConcatKDFParams under the full agreement and derivation
        // path; a DigestMethod elsewhere is ignored.
        result.digestAlgorithm = getAttribute("Algorithm");
      }
    }
    else if (localName.equals("OriginatorKeyInfo"))
    {
      // Start OriginatorKeyInfo
      inOriginatorKeyInfo = true;
    }
    else if (localName.equals("KeyValue"))
    {
      // Start KeyValue
      inKeyValue = true;
    }
    else if (localName.equals("ECKeyValue"))
    {
      // Start EC KeyValue
      inEcKeyValue = true;
    }
    else if (localName.equals("NamedCurve"))
    {
      // Named curve of the originator key
      if (inEncryptedKey && inKeyInfo && inAgreementMethod && inOriginatorKeyInfo
          && inKeyValue && inEcKeyValue)
      {

        // Read from the URI attribute, on the same path the EC public key needs.
        result.namedCurve = getAttribute("URI");
      }
    }
    else if (localName.equals("RecipientKeyInfo"))
    {
      // Start RecipientKeyInfo
      inRecipientKeyInfo = true;
    }
    else if (localName.equals("X509Data"))
    {
      // Start X509Data
      inX509Data = true;
    }
    else if (localName.equals("X509IssuerSerial"))
    {
      // Start X509IssuerSerial
      inX509IssuerSerial = true;
    }
  }
}
