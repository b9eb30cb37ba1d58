package AlraVex;

/**
 * A block holding a number, an optional block, a header and a payload.
 */
class VersionedBlock
{
    public int number;
    public TlvBlock optionalBlock;
    public TlvBlock header;
    public byte[] payload;

    public VersionedBlock()
    {
        this.number = 0;
        this.optionalBlock = null;
        this.header = new TlvBlock();
        // The payload starts out empty and is never null.
        this.payload = Constants.EMPTY_BYTES;
    }

    /**
     * Reads in fixed order: number, optional block, header, payload; the optional block is left
     * null unless the next tag is 160.
     */
    public void readFrom(TokenReader reader, int tag)
    {
        reader.expectTag(tag);
        this.number = reader.readInt();

        // An optional block is present when the next tag is 160.
        if (reader.peekTag() == 160)
        {
            this.optionalBlock = new TlvBlock();
            this.optionalBlock.readFrom(reader, 160);
        }

        this.header.readFrom(reader);
        this.payload = reader.readBytes();
        reader.endBlock();
    }
}
