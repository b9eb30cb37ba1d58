package AlraVex;

/**
 * A QUIC long-header packet (RFC 9000 section 17.2): first byte, 32-bit version, then the
 * destination and source connection IDs, each after its length byte. Subclasses write and read
 * what follows the header.
 */
abstract class LongHeaderPacket {

	protected int firstByte;
	protected long version;
	protected byte[] destinationId = Constants.EMPTY_BYTE_ARRAY;
	protected byte[] sourceId = Constants.EMPTY_BYTE_ARRAY;
	// The bytes of the packet last written or read.
	protected int packetLength;

	public abstract void write(PacketBuffer buf, PacketContext ctx);

	public abstract void read(PacketBuffer packet, PacketContext ctx);

	void setVersion(long version) {
		this.version = version;
	}

	void writeHeader(PacketBuffer buf) {
		buf.put(new byte[] {(byte) firstByte, (byte) (version >>> 24), (byte) (version >>> 16), (byte) (version >>> 8),
				(byte) version, (byte) destinationId.length});
		buf.put(destinationId);
		buf.put(new byte[] {(byte) sourceId.length});
		buf.put(sourceId);
	}

	void readHeader(PacketBuffer buf) {
		firstByte = buf.readBytes(1)[0] & 0xFF;
		version = new java.math.BigInteger(1, buf.readBytes(4)).longValue();
		destinationId = buf.readBytes(buf.readBytes(1)[0] & 0xFF);
		sourceId = buf.readBytes(buf.readBytes(1)[0] & 0xFF);
	}

	void appendHeader(StringBuilder text) {
		text.append(String.format("Version(%08X), DCID(%s), SCID(%s)", version, HexUtil.encode(destinationId),
				HexUtil.encode(sourceId)));
	}
}
