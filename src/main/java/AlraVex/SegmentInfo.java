package AlraVex;

// A description of a message's segments, by position.
interface SegmentInfo {

	String getName(int index);
}
