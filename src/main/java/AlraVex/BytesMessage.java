/*
 * Reads a struct from a TokenReader: the binary payload first, then an EmbeddedMessage only if the
 * reader reports more fields, then the struct end; submessage stays null otherwise.
 */
package AlraVex;

class BytesMessage {
  public byte[] data = Constants.EMPTY_BYTES;
  public EmbeddedMessage submessage;

    BytesMessage() {
        this.submessage = null;
    }

    public void readFrom(TokenReader reader) {
    reader.readStructBegin();
    this.data = reader.readBinary();
    if (reader.hasMoreFields()) {
      this.submessage = new EmbeddedMessage();
      this.submessage.readFrom(reader);
    }

    reader.readStructEnd();
  }
}
