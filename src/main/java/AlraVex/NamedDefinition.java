package AlraVex;

// A part of an EDI layout that has a name (a segment, or one of its elements).
class NamedDefinition {

	String name;

	void setName(String name) {
		this.name = name;
	}
}
