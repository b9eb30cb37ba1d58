package AlraVex;

import java.util.ArrayList;
import java.util.List;

// The layout of one element of a segment: its components in order (a simple element has one).
class CompositeDefinition extends NamedDefinition {

	boolean optional;
	// One row per component: data type, minimum length, maximum length (-1: no limit), 1 if optional.
	final List<int[]> components = new ArrayList<>();

	void addComponent(int type, int minLength, int maxLength, boolean optional) {
		components.add(new int[] { type, minLength, maxLength, optional ? 1 : 0 });
	}
}
