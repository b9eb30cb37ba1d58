package AlraVex;

// The details of an XML Encryption EncryptedKey: algorithms, key-derivation parameters, the
// originator's public key and the recipient certificate's identifiers.
class EncryptedKeyInfo {

	String encryptionAlgorithm;
	String agreementAlgorithm;
	String keyDerivationAlgorithm;
	String algorithmId;
	String partyUInfo;
	String partyVInfo;
	String suppPubInfo;
	String suppPrivInfo;
	String digestAlgorithm;
	String prfAlgorithm;
	String salt;
	String info;
	int keyLength;
	String namedCurve;
	String originatorPublicKey;
	String issuerName;
	String serialNumber;
	String subjectKeyIdentifier;
}
