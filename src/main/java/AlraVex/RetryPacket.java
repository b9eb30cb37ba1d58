package AlraVex;

/**
 * A packet that requests client to send new Initial packet with a token.
 */
class RetryPacket extends LongHeaderPacket {

    /**
     * These fields start as empty arrays rather than null, so the getters return a non-null array
     * before read is called.
     */
    private byte[] payload = Constants.EMPTY_BYTE_ARRAY;

    private byte[] token = Constants.EMPTY_BYTE_ARRAY;

    private byte[] nonce = Constants.EMPTY_BYTE_ARRAY;

    public RetryPacket(long version) {
        // the Retry type bits in the first byte differ for version 0x6B3343CF
        this.firstByte = (version == 1798521807L ? 192 : 240);
        this.setVersion(version);
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public byte[] getToken() {
        return this.token;
    }

    public byte[] getNonce() {
        return this.nonce;
    }

    @Override
    public void write(PacketBuffer buf, PacketContext ctx) {
        int start = buf.position();
        writeHeader(buf);
        buf.put(this.token);
        buf.put(this.nonce);
        // Measured from the packet's start, as in read, so bytes already in buf don't count.
        this.packetLength = buf.position() - start;
    }

    @Override
    public void read(PacketBuffer packet, PacketContext ctx) {
        int start = packet.position();
        readHeader(packet);
        // the token runs up to the trailing 16 bytes
        this.token = packet.readBytes(packet.remaining() - 16);
        // This is taken before the nonce is read. It spans the header plus the token, leaving out
        // the trailing 16 bytes.
        this.payload = packet.slice(start, packet.position() - start);
        this.nonce = packet.readRemaining();
        this.packetLength = packet.position() - start;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("[RETRY      ] ");
        appendHeader(buf);
        buf.append(", Token(" + HexUtil.encode(this.token) + ")");
        return buf.toString();
    }
}
