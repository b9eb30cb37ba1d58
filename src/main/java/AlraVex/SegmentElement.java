package AlraVex;

import java.util.List;

// One element of a segment as read: its value as written (release characters removed) and, for a
// composite, its components.
class SegmentElement {

	private final String value;
	private final List<SegmentElement> components;

	SegmentElement(String value, List<SegmentElement> components) {
		this.value = value;
		this.components = components;
	}

	// 0 for a simple element.
	int getComponentCount() {
		return components.size();
	}

	String getValue() {
		return value;
	}

	SegmentElement getComponent(int index) {
		return components.get(index);
	}
}
