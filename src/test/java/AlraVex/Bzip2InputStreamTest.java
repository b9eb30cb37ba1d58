package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.jupiter.api.Test;

class Bzip2InputStreamTest {

	private static byte[] bzip2(byte[] data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (BZip2CompressorOutputStream bz = new BZip2CompressorOutputStream(out, 1)) {
			bz.write(data);
		}
		return out.toByteArray();
	}

	private static byte[] decode(byte[] bz) throws IOException {
		Bzip2InputStream in = new Bzip2InputStream(new ByteArrayInputStream(bz));
		in.restart();
		return in.readAllBytes();
	}

	@Test
	void decodesMultiBlockAndEmptyStreams() throws IOException {
		// 250 kB at block size 1 (100 kB): three blocks of random letters and long runs.
		Random random = new Random(13);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		while (data.size() < 250_000) {
			data.write('a' + random.nextInt(26));
			if (random.nextInt(100) == 0) {
				data.writeBytes("z".repeat(random.nextInt(40)).getBytes(StandardCharsets.US_ASCII));
			}
		}
		byte[] original = data.toByteArray();
		assertArrayEquals(original, decode(bzip2(original)));
		assertEquals(0, decode(bzip2(new byte[0])).length);
	}

	@Test
	void corruptDataAndBadHeaderGiveDriverErrors() throws IOException {
		byte[] bz = bzip2("some text, some text, some text".getBytes(StandardCharsets.US_ASCII));
		bz[bz.length - 3] ^= 0x10; // inside the stream's combined CRC
		assertEquals(127, assertThrows(DriverException.class, () -> decode(bz)).getCode());
		byte[] notBzip2 = "BZx9".getBytes(StandardCharsets.US_ASCII);
		assertEquals(104, assertThrows(DriverException.class, () -> decode(notBzip2)).getCode());
	}
}
