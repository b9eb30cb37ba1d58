/*
 * Packet whose body is one version byte followed by the issuer fingerprint bytes. Each getter and
 * setter calls ensureLoaded before touching the fields. writeBody and parseBody are the matching
 * serialize and parse steps for this layout.
 */
package AlraVex;

class KeyVersionPacket extends AbstractTypeInfo
{
    private int version;
    private PacketBuffer issuerFingerprint;

    public KeyVersionPacket()
    {
        this.issuerFingerprint = new PacketBuffer();
        this.initialize(33, 4, false);
        // Version 4 is the default until a parse or a setter changes it.
        this.version = 4;
        this.format = 3;
    }

    public int getVersion()
    {
        this.ensureLoaded();
        return this.version;
    }

    public void setVersion(final int version)
    {
        this.ensureLoaded();
        this.version = version;
    }

    public byte[] getFingerprint()
    {
        this.ensureLoaded();
        return this.issuerFingerprint.getBytes();
    }

    public int getFingerprintLength()
    {
        this.ensureLoaded();
        return this.issuerFingerprint.getLength();
    }

    public void setFingerprint(final byte[] fingerprint, final int len)
    {
        this.ensureLoaded();
        this.issuerFingerprint.setBytes(fingerprint, len);
    }

    @Override
    protected void writeBody(final PacketBuffer buffer) throws DriverException
    {
        // Only the low 8 bits are written; for example, version 260 is written as 4.
        buffer.append((char)(this.version & 0xFF));
        buffer.append(this.issuerFingerprint.getBytes(), this.issuerFingerprint.getLength());
    }

    @Override
    protected void parseBody() throws DriverException
    {
        this.version = this.readUnsigned(1);
        // Cleared first so bytes from an earlier parse do not remain ahead of the new fingerprint.
        this.issuerFingerprint.clear();
        // Everything after the version byte is taken as fingerprint.
        this.readRemaining(this.issuerFingerprint, -1);
    }

    @Override
    public String toString()
    {
        // The call is made for its side effect on the inherited text buffer, which the lines below
        // extend.
        super.toString();
        this.text.append("\r\n\t\t\tVersion: ");
        this.text.append(this.getVersion());
        this.text.append("\r\n\t\t\tIssuer Fingerprint: ");
        HexUtil.appendHex(this.getFingerprint(), this.getFingerprintLength(), this.text);
        return this.text.getText();
    }
}
