package AlraVex;

import java.util.ArrayList;
import java.util.List;

// The layout of a segment: its tag and its elements in order.
class SegmentDefinition extends NamedDefinition {

	String tag;
	final List<CompositeDefinition> elements = new ArrayList<>();

	void setTag(String tag) {
		this.tag = tag;
	}

	// Adds a composite element; its components are added through getComposite.
	void addComposite(String name, boolean optional) {
		CompositeDefinition composite = new CompositeDefinition();
		composite.setName(name);
		composite.optional = optional;
		elements.add(composite);
	}

	// The element at the given position (0 is the first after the tag).
	CompositeDefinition getComposite(int index) {
		return elements.get(index);
	}

	// Adds a simple element: a composite of one component.
	void addElement(String name, int type, int minLength, int maxLength, boolean optional) {
		addComposite(name, optional);
		getComposite(elements.size() - 1).addComponent(type, minLength, maxLength, optional);
	}

	// Adds a mandatory simple element.
	void addElement(String name, int type, int minLength, int maxLength) {
		addElement(name, type, minLength, maxLength, false);
	}
}
