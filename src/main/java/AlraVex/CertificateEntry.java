package AlraVex;

import java.security.PrivateKey;

// A certificate of a store, with its alias and, where the store has one, its private key.
class CertificateEntry {

	CertificateData certificate;
	String alias;
	PrivateKey privateKey;
}
