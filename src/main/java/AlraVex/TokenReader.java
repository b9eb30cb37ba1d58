package AlraVex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Reads BER elements (X.690) in order: a constructed element is entered as a block and left with
 * endBlock; a primitive element is read by value. Lengths may be definite or indefinite; tags
 * are one octet. Some operations go by a second name (readStructBegin, readBinary...).
 */
class TokenReader {

	private final byte[] data;
	private int pos;
	// The end offset of each block entered; -1 for a block of indefinite length.
	private final Deque<Integer> ends = new ArrayDeque<>();

	TokenReader(byte[] data) {
		this.data = data;
	}

	// Enters a SEQUENCE.
	void beginElement() {
		expectTag(0x30);
	}

	void readStructBegin() {
		beginElement();
	}

	void endElement() {
		endBlock();
	}

	void readStructEnd() {
		endBlock();
	}

	// Enters the next element, which must have the given tag.
	void expectTag(int tag) {
		int found = peekTag();
		if (found != tag) {
			throw new DriverException("ASN.1 tag " + tag + " was expected, " + found + " was found.");
		}
		pos++;
		int length = byteAt(pos++);
		int end = -1;
		if (length != 0x80) {
			if (length > 0x80) {
				int octets = length & 0x7F;
				length = 0;
				for (int i = 0; i < octets; i++) {
					length = (length << 8) | byteAt(pos++);
				}
			}
			end = pos + length;
			if (length < 0 || end > data.length) {
				throw new DriverException("The ASN.1 data is truncated.");
			}
		}
		ends.push(end);
	}

	// Leaves the block entered last, passing over what is left of it.
	void endBlock() {
		int end = ends.pop();
		if (end >= 0) {
			pos = end;
			return;
		}
		while (!atEndOfContents()) {
			expectTag(peekTag());
			endBlock();
		}
		pos += 2;
	}

	// Whether the current block (or the data, outside any block) has another element.
	boolean hasMore() {
		if (ends.isEmpty()) {
			return pos < data.length;
		}
		int end = ends.peek();
		return end < 0 ? !atEndOfContents() : pos < end;
	}

	boolean hasMoreFields() {
		return hasMore();
	}

	// The tag of the next element, or -1 at the end of the block.
	int peekTag() {
		return hasMore() ? byteAt(pos) : -1;
	}

	// The value of the next element; the parts of a constructed one are joined.
	byte[] readBytes() {
		int tag = peekTag();
		expectTag(tag);
		byte[] value;
		if ((tag & 0x20) != 0) {
			ByteArrayOutputStream parts = new ByteArrayOutputStream();
			while (hasMore()) {
				parts.writeBytes(readBytes());
			}
			value = parts.toByteArray();
		} else if (ends.peek() < 0) {
			throw new DriverException("A primitive ASN.1 element has an indefinite length.");
		} else {
			value = Arrays.copyOfRange(data, pos, ends.peek());
		}
		endBlock();
		return value;
	}

	byte[] readBinary() {
		return readBytes();
	}

	// An OBJECT IDENTIFIER in dotted form, or the value of another element as UTF-8 text.
	String readString() {
		if (peekTag() == 6) {
			byte[] oid = readBytes();
			return HeadElement.toDotted(oid, 0, oid.length);
		}
		return new String(readBytes(), java.nio.charset.StandardCharsets.UTF_8);
	}

	int readInt() {
		return new BigInteger(readBytes()).intValue();
	}

	// The whole encoding of the next element.
	byte[] readElement() {
		int start = pos;
		expectTag(peekTag());
		endBlock();
		return Arrays.copyOfRange(data, start, pos);
	}

	private boolean atEndOfContents() {
		return byteAt(pos) == 0 && byteAt(pos + 1) == 0;
	}

	private int byteAt(int i) {
		if (i >= data.length) {
			throw new DriverException("The ASN.1 data is truncated.");
		}
		return data[i] & 0xFF;
	}
}
