package AlraVex;

/**
 * A block holding a version, an optional key derivation algorithm, a key encryption algorithm and
 * an encrypted key.
 */
class VersionedBlock
{
    public int version;
    public AlgorithmIdentifier keyDerivationAlgorithm;
    public AlgorithmIdentifier keyEncryptionAlgorithm;
    public byte[] encryptedKey;

    public VersionedBlock()
    {
        this.version = 0;
        this.keyDerivationAlgorithm = null;
        this.keyEncryptionAlgorithm = new AlgorithmIdentifier();
        // The encrypted key starts out empty and is never null.
        this.encryptedKey = Constants.EMPTY_BYTES;
    }

    /**
     * Reads in fixed order: version, key derivation algorithm, key encryption algorithm, encrypted
     * key; the key derivation algorithm is left null unless the next tag is 160.
     */
    public void readFrom(TokenReader reader, int tag)
    {
        reader.expectTag(tag);
        this.version = reader.readInt();

        // A key derivation algorithm is present when the next tag is 160.
        if (reader.peekTag() == 160)
        {
            this.keyDerivationAlgorithm = new AlgorithmIdentifier();
            this.keyDerivationAlgorithm.readFrom(reader, 160);
        }

        this.keyEncryptionAlgorithm.readFrom(reader);
        this.encryptedKey = reader.readBytes();
        reader.endBlock();
    }
}
