package AlraVex;

/// <summary>
/// Represents an element, which is an aggregate of a tag, attributes and optional data value.
/// </summary>
class ElementNode
{
    public String tag;
    public TlvBlock attributes;
    public BinaryValue value;
    public boolean explicit;

    public ElementNode()
    {
        this.tag = "";
        this.attributes = new TlvBlock();
        this.value = null;
        this.explicit = true;
    }

    /**
     * A value is read only when data remains after the attributes.
     */
    public void readFrom(TokenReader reader)
    {
        reader.beginElement();

        this.tag = reader.readString();
        this.attributes.readFrom(reader);

        if (reader.hasMore())
        {
            this.value = new BinaryValue();

            // Bit 0x20 marks a constructed value, whose parts are concatenated into one value.
            if ((reader.peekTag() & 0x20) == 32)
            {
                // A constructed value is wrapped in a block of tag 160 whose
                // items are appended one by one.
                reader.expectTag(160);

                while (reader.hasMore())
                {
                    this.value.append(reader.readBytes());
                }

                reader.endBlock();
            }
            else
            {
                this.value.append(reader.readBytes());
            }

        }

        reader.endElement();
    }
}
