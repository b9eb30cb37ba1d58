/*
 * Record of an int flags value, a name and a value, read and written in one layout: 4-byte flags,
 * 2-byte name length, 2-byte value length, then the name bytes and the value bytes. Each getter
 * calls ensureParsed before reading its field, and toString appends all three to the base
 * description.
 */
package AlraVex;

class NameValueRecord extends AbstractTypeInfo
{
  private int flags;
  private PacketBuffer name = new PacketBuffer();
  private PacketBuffer value = new PacketBuffer();

  public NameValueRecord()
  {
    initialize(20, false);
    this.flags = 0;
  }

  public int getFlags()
  {
    ensureParsed();
    return this.flags;
  }

  public String getName()
  {
    ensureParsed();
    return this.name.getString();
  }

  public String getValue()
  {
    ensureParsed();
    return this.value.getString();
  }

  @Override
  protected void write(PacketBuffer output)
    throws DriverException
  {
    // The strings are encoded into their own buffers first so that their lengths are known before
    // the header that precedes them is written.
    PacketBuffer nameBuffer = new PacketBuffer();
    PacketBuffer valueBuffer = new PacketBuffer();
    writeString(nameBuffer, this.name.getString());
    writeString(valueBuffer, this.value.getString());
    writeInt(output, this.flags, 4);
    writeInt(output, nameBuffer.length(), 2);
    writeInt(output, valueBuffer.length(), 2);
    output.append(nameBuffer.getBytes(), nameBuffer.length());
    output.append(valueBuffer.getBytes(), valueBuffer.length());
  }

  @Override
  protected void readFields()
    throws DriverException
  {
    // Reads in the same order write uses; changing one side alone breaks the round trip.
    this.flags = readInt(4);
    int nameLength = readInt(2);
    int valueLength = readInt(2);
    this.name.clear();
    readBytes(this.name, nameLength);
    this.value.clear();
    readBytes(this.value, valueLength);
  }

  @Override
  public String toString()
  {
    // The base call fills description first, and the fields are appended after it.
    super.toString();
    this.description.append("\r\n\t\t\tFlags: ");
    this.description.appendNumber(getFlags());
    this.description.append("\r\n\t\t\tName: ");
    this.description.append(getName());
    this.description.append("\r\n\t\t\tValue: ");
    this.description.append(getValue());
    return this.description.getText();
  }
}
