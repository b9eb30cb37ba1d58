package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class LzWindowBufferTest {

	private static String drain(LzWindowBuffer window) {
		byte[] out = new byte[32];
		return new String(out, 0, window.readInto(out, 0), StandardCharsets.US_ASCII);
	}

	@Test
	void literalsMatchesAndUncompressedChunks() throws IOException {
		LzWindowBuffer window = new LzWindowBuffer(32, null);
		window.setLimit(10);
		for (byte b : "abc".getBytes(StandardCharsets.US_ASCII)) {
			window.putByte(b);
		}
		// A match 3 back that overlaps itself, 9 long: 7 fit under the limit, 2 stay pending.
		window.copyMatch(2, 9);
		assertFalse(window.hasMore());
		assertTrue(window.hasPending());
		assertEquals("abcabcabca", drain(window));
		window.setLimit(10);
		window.flushPending();
		window.fillFrom(new DataInputStream(new ByteArrayInputStream("xyz".getBytes(StandardCharsets.US_ASCII))), 3);
		assertEquals('z', window.getByteAt(0));
		assertEquals("bcxyz", drain(window));
	}

	@Test
	void refusesDistanceBeforeStart() {
		LzWindowBuffer window = new LzWindowBuffer(16, null);
		window.setLimit(16);
		assertThrows(LzDataException.class, () -> window.copyMatch(0, 1));
		window.putByte((byte) 'a');
		assertThrows(LzDataException.class, () -> window.copyMatch(1, 1));
	}
}
