package AlraVex;

// An OCTET STRING element (tag 4); value holds its octets.
class TailElement extends Asn1Element {

	TailElement() {
		tag = 4;
	}
}
