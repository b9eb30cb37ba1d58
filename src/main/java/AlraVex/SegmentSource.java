package AlraVex;

import java.io.IOException;

// The characters of an EDI document, one at a time (for instance a Reader's read method).
interface SegmentSource {

	// The next character, or -1 at the end of the document.
	int read() throws IOException;
}
