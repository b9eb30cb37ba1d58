package AlraVex;

// An algorithm identifier (RFC 5280 4.1.1.2): the algorithm's OID and, when given, the whole
// encoding of its parameters.
class AlgorithmIdentifier {

	String algorithm = "";
	byte[] parameters;

	void readFrom(TokenReader reader) {
		readFrom(reader, 0x30);
	}

	// Reads the block under the given tag, for an implicitly tagged identifier.
	void readFrom(TokenReader reader, int tag) {
		reader.expectTag(tag);
		algorithm = reader.readString();
		parameters = reader.hasMore() ? reader.readElement() : null;
		reader.endBlock();
	}
}
