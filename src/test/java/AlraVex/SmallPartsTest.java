package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class SmallPartsTest {

	@Test
	void stringPoolInternsSlicesAcrossGrowth() {
		StringPool pool = new StringPool();
		StringBuilder text = new StringBuilder("hello world hello");
		assertSame(pool.intern(text, 0, 5), pool.intern(text, 12, 17));
		StringBuilder keys = new StringBuilder();
		String first = null;
		for (int i = 0; i < 1000; i++) {
			int start = keys.length();
			keys.append("k").append(i);
			String s = pool.intern(keys, start, keys.length());
			if (i == 500) {
				first = s;
			}
		}
		assertSame(first, pool.intern(new StringBuilder("k500"), 0, 4));
		assertEquals("", pool.intern(text, 3, 3));
	}

	@Test
	void digitBufferPadsAndForcesOddDigits() {
		DigitBuffer buffer = new DigitBuffer();
		assertEquals("0000644", new String(buffer.buffer, 0, 7, StandardCharsets.US_ASCII));
		buffer.forceOddDigits();
		assertEquals("0000755", new String(buffer.buffer, 0, 7, StandardCharsets.US_ASCII));
		buffer.setDigits("604".getBytes(StandardCharsets.US_ASCII));
		buffer.forceOddDigits();
		assertEquals("0000705", new String(buffer.buffer, 0, 7, StandardCharsets.US_ASCII));
	}

	@Test
	void progressIsPercentOfTotal() {
		ProgressTracker tracker = new ProgressTracker();
		assertEquals(-1, tracker.percentOf(10));
		tracker.total = 200;
		assertEquals(12, tracker.percentOf(25));
		assertEquals(12, tracker.percentOf(0));
	}

	@Test
	void queryModificationCarriesReasonAndDetail() {
		QueryModificationException e = new QueryModificationException(
				QueryModificationException.ErrorType.MERGE_JOIN_IMPOSSIBLE, "t1");
		assertEquals(QueryModificationException.ErrorType.MERGE_JOIN_IMPOSSIBLE, e.getReason());
		assertEquals("t1", e.getDetail());
		assertEquals("Internal query modification error: MERGE_JOIN_IMPOSSIBLE", e.toString());
	}
}
