package AlraVex;

// Receives the events of a SegmentReader; a reader may also work without one.
interface ReaderListener {
}
