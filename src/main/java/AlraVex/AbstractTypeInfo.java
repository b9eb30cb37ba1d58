package AlraVex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * An OpenPGP signature sub-packet (RFC 4880 section 5.2.3.1): a length, a type octet whose high
 * bit marks it critical, then the body. writeTo and readFrom carry the framing. A body that was
 * read is parsed on first use; subclasses lay out their body in writeBody (or write) and read it
 * back in parseBody (or readFields) with the body cursor. A sub-packet with no layout of its own
 * keeps its body as raw bytes. The sub-packets (and DefaultSettings, DefaultSpannerSettings) call
 * some members under several names.
 */
class AbstractTypeInfo {

	protected int type;
	protected boolean critical;
	// The value given with the type, kept as given.
	protected int value;
	// Set to 3 by each subclass after its initialiser; nothing here reads them.
	protected int format;
	protected int kind;
	protected int typeCode;
	protected int scale;
	// One description text, under the names the sub-packets use for it.
	protected final TextBuilder text = new TextBuilder();
	protected final TextBuilder buffer = text;
	protected final TextBuilder description = text;

	private byte[] body = new byte[0];
	private int cursor;
	private boolean loaded = true;

	protected void initialize(int type, int value, boolean critical) {
		this.type = type;
		this.value = value;
		this.critical = critical;
	}

	protected void initialize(int type, boolean critical) {
		initialize(type, 0, critical);
	}

	protected void setType(int type, int value, boolean critical) {
		initialize(type, value, critical);
	}

	protected void setInfo(int type, int value, boolean critical) {
		initialize(type, value, critical);
	}

	// The raw body, as read.
	byte[] getBytes() {
		return body.clone();
	}

	int getLength() {
		return body.length;
	}

	// Writes length, type octet and body.
	void writeTo(PacketBuffer out) throws DriverException {
		ensureLoaded();
		PacketBuffer bodyOut = new PacketBuffer();
		writeBody(bodyOut);
		int length = bodyOut.getLength() + 1;
		if (length < 192) {
			out.append((char) length);
		} else if (length < 8384) {
			out.append((char) (((length - 192) >> 8) + 192));
			out.append((char) (length - 192));
		} else {
			out.append((char) 255);
			writeInt(out, length, 4);
		}
		out.append((char) (type | (critical ? 0x80 : 0)));
		out.append(bodyOut.getBytes(), bodyOut.getLength());
	}

	// Reads one sub-packet of this type from the position of in; its body is parsed on first use.
	void readFrom(PacketBuffer in) throws DriverException {
		int first = in.readBytes(1)[0] & 0xFF;
		int length = first;
		if (first == 255) {
			length = new java.math.BigInteger(1, in.readBytes(4)).intValue();
		} else if (first >= 192) {
			length = ((first - 192) << 8) + (in.readBytes(1)[0] & 0xFF) + 192;
		}
		int typeOctet = in.readBytes(1)[0] & 0xFF;
		if ((typeOctet & 0x7F) != type) {
			throw new DriverException("Sub-packet type " + (typeOctet & 0x7F) + " found where " + type + " was expected.");
		}
		critical = (typeOctet & 0x80) != 0;
		body = in.readBytes(length - 1);
		loaded = false;
	}

	// Parses a body that was read and not parsed yet.
	void ensureLoaded() throws DriverException {
		if (!loaded) {
			loaded = true;
			cursor = 0;
			parseBody();
		}
	}

	void ensureParsed() throws DriverException {
		ensureLoaded();
	}

	protected void writeBody(PacketBuffer out) throws DriverException {
		write(out);
	}

	protected void write(PacketBuffer out) throws DriverException {
		out.append(body, body.length);
	}

	protected void parseBody() throws DriverException {
		readFields();
	}

	protected void readFields() throws DriverException {
	}

	// Reads an unsigned big-endian number of count bytes from the body.
	int readUnsigned(int count) throws DriverException {
		need(count);
		int n = 0;
		for (int i = 0; i < count; i++) {
			n = (n << 8) | (body[cursor++] & 0xFF);
		}
		return n;
	}

	int readInt(int count) throws DriverException {
		return readUnsigned(count);
	}

	// Appends max bytes of the body to dest, or all that remain when max is -1.
	void readRemaining(PacketBuffer dest, int max) throws DriverException {
		int count = max < 0 ? body.length - cursor : max;
		need(count);
		dest.append(Arrays.copyOfRange(body, cursor, cursor + count), count);
		cursor += count;
	}

	void readBytes(PacketBuffer dest, int count) throws DriverException {
		readRemaining(dest, count);
	}

	// Writes value as count big-endian bytes.
	void writeInt(PacketBuffer out, int value, int count) {
		for (int i = count - 1; i >= 0; i--) {
			out.append((char) ((value >>> (8 * i)) & 0xFF));
		}
	}

	// Writes s as UTF-8.
	void writeString(PacketBuffer out, String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		out.append(bytes, bytes.length);
	}

	// Starts the description with the type, and the critical mark when set.
	@Override
	public String toString() {
		text.clear();
		text.append("Type: ");
		text.append(type);
		text.append(critical ? " (critical)" : "");
		return text.getText();
	}

	private void need(int count) {
		if (count > body.length - cursor) {
			throw new DriverException("The sub-packet body is too short.");
		}
	}
}
