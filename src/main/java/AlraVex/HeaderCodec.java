/*
 * Encodes and decodes an element with tag 48 made of a head element, an optional inner element
 * tagged 1, and a tail element, in that order. Encoding writes the parts into a separate
 * Asn1Encoder, wraps them with the outer tag and writes the bytes out; decoding returns the
 * current offset early when head or tail is not fully decoded.
 */
package AlraVex;

class HeaderCodec
extends Asn1Element
{
  HeadElement headCodec = new HeadElement();

    Asn1Element bitCodec = new Asn1Element();

    TailElement tailCodec = new TailElement();

    private boolean presenceRead = false;

    public HeaderCodec()
  {
    this.tag = 48;
    this.bitCodec.setTag(1);
  }


    @Override
    public void encode(Asn1Encoder codec) throws DriverException {
    Asn1Encoder contents = new Asn1Encoder();
    this.headCodec.encode(contents);
    // The optional element is written only when marked present, so its tag 1 appears in the output
    // only then.
    if (this.bitCodec.isPresent()) {
      this.bitCodec.encode(contents);
    }
    this.tailCodec.encode(contents);
    contents.wrapWithTag(this.tag);
        codec.write(contents.toByteArray());
  }


    @Override
    protected int decodeContents(byte[] data, int start) {
    int i = this.headCodec.decode(data, start);
    if (!this.headCodec.decoded) {
      return i;
    }
        // The optional element's presence is read once from the next tag; presenceRead keeps later
        // decodes from re-reading it.
        if (!presenceRead) {
            // With no byte left after the head, decoding returns without reading the flag, so
            // presenceRead stays false.
            if (i >= data.length) {
                return i;
            }
            readFlag(data, i);
        }
    if (this.bitCodec.isPresent()) {
      i = this.bitCodec.decode(data, i);
    }
    int tail = this.tailCodec.decode(data, i);
    if (!this.tailCodec.decoded) {
      return tail;
    }
        // finishDecode gets the offset just past the tail.
        return finishDecode(data, tail);
    }


    private void readFlag(byte[] data, int start) {
        int nextTag = readTag(data, start);
        if (nextTag == 1) {
            this.bitCodec.setPresent(true);
        } else {
            this.bitCodec.setPresent(false);
        }
        this.presenceRead = true;
    }
}
