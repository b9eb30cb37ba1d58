package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;

class EdiBatchParserTest {

	private static final String INTERCHANGE = "STX=ANA:1+5000000000000:SENDER ?+ CO+5010000000000:BUYER+070315:130233+REF1++ORDHDR'\n"
			+ "MHD=1+ORDHDR:9'\nTYP=0430+NEW-ORDERS'\nMTR=3'\n"
			+ "MHD=2+ORDERS:9'\nCLO=5000000000017'\nMTR=3'\n"
			+ "END=2'\n";

	@Test
	void readsHeaderAndMessageTypes() {
		EdiBatchParser parser = new EdiBatchParser();
		StringReader in = new StringReader(INTERCHANGE.substring(3));
		Segment stx = parser.parseHeader(in::read, "STX");
		assertEquals("ANA:1", parser.getSyntaxIdentifier(stx));
		assertEquals("5000000000000", parser.getSenderId(stx));
		assertEquals("SENDER + CO", stx.getElement(1).getComponent(1).getValue());
		// The rest, a segment at a time with the parser's delimiters, as the EDI engine reads it.
		SegmentReader reader = new SegmentReader();
		reader.setDelimiters(parser.getDelimiters());
		List<String> types = new ArrayList<>();
		Segment segment;
		do {
			reader.read(in::read, "");
			reader.finish();
			segment = reader.getHeader();
			parser.processMessageHeader(segment);
			if (segment.getTag().equals("MHD")) {
				types.add(parser.messageType);
			}
		} while (!segment.getTag().equals("END"));
		assertEquals(List.of("ORDHDR", "ORDERS"), types);
	}

	@Test
	void senderMayBeSimpleAndHeaderMustBeStx() {
		EdiBatchParser parser = new EdiBatchParser();
		Segment stx = parser.parseHeader(new StringReader("=ANA:1+5000000000000+5010000000000+070315+R'")::read, "STX");
		assertEquals("5000000000000", parser.getSenderId(stx));
		DriverException e = assertThrows(DriverException.class,
				() -> parser.parseHeader(new StringReader("+UNOA:1'")::read, "UNB"));
		assertEquals(1099, e.getCode());
	}

	@Test
	void x12FormatNamesItsDefaultFile() {
		X12EdiFormat format = new X12EdiFormat();
		assertEquals("X12", format.formatName);
		assertEquals("edi.dat", format.defaultFileName);
		assertEquals("", format.path);
	}
}
