package AlraVex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Reads one EDI segment at a time: splits it into its tag, elements and components with the
// delimiters, and takes the character after a release character as it is.
class SegmentReader {

	private ReaderListener listener;
	private Delimiters delimiters;
	private SegmentDefinition headerDefinition;
	private Segment segment;
	private Segment header;
	// The tag or element being read, as written; the component being read.
	private final StringBuilder text = new StringBuilder();
	private final StringBuilder component = new StringBuilder();
	private final List<SegmentElement> components = new ArrayList<>();

	void setListener(ReaderListener listener) {
		this.listener = listener;
	}

	void setDelimiters(Delimiters delimiters) {
		this.delimiters = delimiters;
	}

	// The layout that the segment read is given.
	void setHeaderDefinition(SegmentDefinition definition) {
		headerDefinition = definition;
	}

	// Forgets the segment read, to read another.
	void reset() {
		segment = header = null;
		text.setLength(0);
		component.setLength(0);
		components.clear();
	}

	// Lets go of the segment, the delimiters, the layout and the listener.
	void release() {
		reset();
		listener = null;
		delimiters = null;
		headerDefinition = null;
	}

	// Reads a segment: first the characters of firstSegmentID (its start, already taken from the
	// source), then the source's up to the segment terminator or the end. Line breaks before the
	// tag are skipped.
	void read(SegmentSource source, String firstSegmentID) {
		reset();
		segment = new Segment();
		boolean released = false;
		try {
			for (int i = 0;; i++) {
				int c = i < firstSegmentID.length() ? firstSegmentID.charAt(i) : source.read();
				if (c == -1) {
					break;
				}
				boolean inTag = segment.getTag() == null;
				if (released) {
					released = false;
					append((char) c);
				} else if (c == delimiters.releaseCharacter) {
					released = true;
				} else if (c == delimiters.segmentTerminator) {
					break;
				} else if (inTag && (c == delimiters.tagSeparator || c == delimiters.elementSeparator)) {
					segment.setTag(text.toString());
					text.setLength(0);
					component.setLength(0);
				} else if (c == delimiters.elementSeparator) {
					endElement();
				} else if (c == delimiters.componentSeparator && !inTag) {
					components.add(new SegmentElement(component.toString(), List.of()));
					component.setLength(0);
					text.append((char) c);
				} else if (!inTag || text.length() > 0 || (c != '\r' && c != '\n')) {
					append((char) c);
				}
			}
		} catch (IOException e) {
			throw new DriverException(e, 0, SettingsUtils.getMessage(e));
		}
	}

	// Ends the segment read (its last element, or its tag when it has no elements) and gives it
	// the layout.
	void finish() {
		if (segment.getTag() == null) {
			segment.setTag(text.toString());
		} else {
			endElement();
		}
		segment.setDefinition(headerDefinition);
		header = segment;
	}

	// The segment read, once finished.
	Segment getHeader() {
		return header;
	}

	private void append(char c) {
		text.append(c);
		component.append(c);
	}

	private void endElement() {
		if (!components.isEmpty()) {
			components.add(new SegmentElement(component.toString(), List.of()));
		}
		segment.elements.add(new SegmentElement(text.toString(), new ArrayList<>(components)));
		text.setLength(0);
		component.setLength(0);
		components.clear();
	}
}
