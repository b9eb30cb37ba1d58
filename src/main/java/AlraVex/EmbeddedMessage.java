package AlraVex;

// A nested message, kept as the whole encoding of its element.
class EmbeddedMessage {

	byte[] encoded;

	void readFrom(TokenReader reader) {
		encoded = reader.readElement();
	}
}
