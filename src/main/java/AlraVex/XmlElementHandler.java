package AlraVex;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import javax.xml.parsers.SAXParserFactory;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a namespace-aware SAX parse and calls startElement and endElement with each element's
 * local name. While startElement runs, getAttribute reads the element's attributes; while
 * endElement runs, getElementText gives the element's own text, trimmed.
 */
class XmlElementHandler {

	private Attributes attributes;
	private String elementText = "";
	private final Deque<StringBuilder> texts = new ArrayDeque<>();

	// The two objects are the owner's; the handler does not use them.
	XmlElementHandler(Object first, Object second) {
	}

	public void startElement(String nsURI, String localName, String qName, boolean stripSpaces) {
	}

	public void endElement(String nsURI, String localName, String qName, boolean stripSpaces) {
	}

	// The attribute of the element being started, or null.
	String getAttribute(String name) {
		return attributes == null ? null : attributes.getValue(name);
	}

	String getElementText() {
		return elementText;
	}

	void parse(byte[] xml) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new ByteArrayInputStream(xml), new DefaultHandler() {
				@Override
				public void startElement(String uri, String localName, String qName, Attributes atts) {
					texts.push(new StringBuilder());
					attributes = atts;
					XmlElementHandler.this.startElement(uri, localName, qName, true);
					attributes = null;
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					elementText = texts.pop().toString().trim();
					XmlElementHandler.this.endElement(uri, localName, qName, true);
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					texts.peek().append(ch, start, length);
				}
			});
		} catch (Exception e) {
			throw new DriverException(e, 0, "The XML cannot be parsed: " + e.getMessage());
		}
	}
}
