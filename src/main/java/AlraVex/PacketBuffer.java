package AlraVex;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A growable byte buffer with a read/write position. append adds at the end; put writes at the
 * position and moves it on; readBytes reads from the position. setBytes starts it over with the
 * given bytes and the position at 0.
 */
class PacketBuffer {

	private byte[] data = new byte[16];
	private int length;
	private int position;

	byte[] getBytes() {
		return Arrays.copyOf(data, length);
	}

	int getLength() {
		return length;
	}

	int length() {
		return length;
	}

	// The bytes as UTF-8 text.
	String getString() {
		return new String(data, 0, length, StandardCharsets.UTF_8);
	}

	void setBytes(byte[] bytes, int len) {
		data = Arrays.copyOf(bytes, Math.max(len, 16));
		length = len;
		position = 0;
	}

	// Appends the low eight bits of c.
	void append(char c) {
		append(new byte[] {(byte) c}, 1);
	}

	void append(byte[] bytes, int len) {
		ensure(length + len);
		System.arraycopy(bytes, 0, data, length, len);
		length += len;
	}

	void clear() {
		length = 0;
		position = 0;
	}

	void put(byte[] bytes) {
		ensure(position + bytes.length);
		System.arraycopy(bytes, 0, data, position, bytes.length);
		position += bytes.length;
		length = Math.max(length, position);
	}

	int position() {
		return position;
	}

	int remaining() {
		return length - position;
	}

	byte[] readBytes(int count) {
		if (count < 0 || count > remaining()) {
			throw new DriverException("The packet is too short: " + count + " bytes wanted, " + remaining() + " left.");
		}
		position += count;
		return Arrays.copyOfRange(data, position - count, position);
	}

	// A copy of len bytes from the absolute offset start; the position stays.
	byte[] slice(int start, int len) {
		return Arrays.copyOfRange(data, start, start + len);
	}

	byte[] readRemaining() {
		return readBytes(remaining());
	}

	private void ensure(int capacity) {
		if (capacity > data.length) {
			data = Arrays.copyOf(data, Math.max(capacity, data.length * 2));
		}
	}
}
