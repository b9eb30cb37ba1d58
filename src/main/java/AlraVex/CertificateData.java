package AlraVex;

// One certificate of a SignedData, in its DER encoding.
class CertificateData {

	EncodedBlob encoded;
}
