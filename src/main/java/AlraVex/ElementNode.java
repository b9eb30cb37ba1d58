package AlraVex;

/**
 * Represents an element, which is an aggregate of a content type, its encryption algorithm and an
 * optional data value.
 */
class ElementNode
{
    public String contentType;
    public AlgorithmIdentifier encryptionAlgorithm;
    public BinaryValue value;
    public boolean explicit;

    public ElementNode()
    {
        this.contentType = "";
        this.encryptionAlgorithm = new AlgorithmIdentifier();
        this.value = null;
        this.explicit = true;
    }

    /**
     * A value is read only when data remains after the encryption algorithm.
     */
    public void readFrom(TokenReader reader)
    {
        reader.beginElement();

        this.contentType = reader.readString();
        this.encryptionAlgorithm.readFrom(reader);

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
