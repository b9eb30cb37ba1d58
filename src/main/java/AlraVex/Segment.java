package AlraVex;

import java.util.ArrayList;
import java.util.List;

// One segment as read: its tag and its elements (0 is the first after the tag).
class Segment {

	private String tag;
	private SegmentDefinition definition;
	final List<SegmentElement> elements = new ArrayList<>();

	String getTag() {
		return tag;
	}

	void setTag(String tag) {
		this.tag = tag;
	}

	void setDefinition(SegmentDefinition definition) {
		this.definition = definition;
	}

	SegmentElement getElement(int index) {
		return elements.get(index);
	}

	String getElementValue(int index) {
		return getElement(index).getValue();
	}
}
