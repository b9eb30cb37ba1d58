package AlraVex;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A SAML document read through simple paths: "/samlp:Response/Assertion/AttributeStatement/[2]".
 * The first segment names the root element as written (prefix included); later segments match
 * child elements by local name, and "[n]" is the n-th child element, counting from 1.
 */
public class SamlDocument {

	private final DocumentBuilderFactory factory;
	private Document document;
	private Element selected;

	/** factory: the XML parser factory to use; null for a namespace-aware default. */
	public SamlDocument(DocumentBuilderFactory factory) {
		if (factory == null) {
			factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
		}
		this.factory = factory;
	}

	public void load(String xml) throws ProviderException {
		try {
			document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw ExceptionFactory.asSpannerException(e);
		}
	}

	public boolean exists(String path) {
		return find(path) != null;
	}

	/** Selects the element at the path; nothing is selected when there is none. */
	public void select(String path) {
		selected = find(path);
	}

	/** The number of child elements of the selected element. */
	public int nodeCount() {
		int count = 0;
		for (Node n = selected == null ? null : selected.getFirstChild(); n != null; n = n.getNextSibling()) {
			count += n instanceof Element ? 1 : 0;
		}
		return count;
	}

	/** The number of attributes of the selected element. */
	public int childCount() {
		return selected == null ? 0 : selected.getAttributes().getLength();
	}

	public String nameAt(int index) {
		return attributes().item(index).getNodeName();
	}

	public String valueAt(int index) {
		return attributes().item(index).getNodeValue();
	}

	public String getText() {
		return selected == null ? null : selected.getTextContent().trim();
	}

	private NamedNodeMap attributes() {
		return selected.getAttributes();
	}

	private Element find(String path) {
		String[] segments = path.substring(1).split("/");
		Element current = document.getDocumentElement();
		if (!segments[0].equals(current.getTagName()) && !segments[0].equals(current.getLocalName())) {
			return null;
		}
		for (int i = 1; i < segments.length && current != null; i++) {
			String segment = segments[i];
			int wanted = segment.startsWith("[") ? Integer.parseInt(segment.substring(1, segment.length() - 1)) : 1;
			String name = segment.startsWith("[") ? null : segment.substring(segment.indexOf(':') + 1);
			Element match = null;
			for (Node n = current.getFirstChild(); n != null && match == null; n = n.getNextSibling()) {
				if (n instanceof Element && (name == null || name.equals(n.getLocalName())) && --wanted == 0) {
					match = (Element) n;
				}
			}
			current = match;
		}
		return current;
	}
}
