package AlraVex;

// A store of certificates that is opened from a blob or a file and searched.
interface CertificateStore {

	void open(int storeType, byte[] storeValue, String password);

	CertificateInfo findCertificate(String alias, byte[] certBlob);
}
