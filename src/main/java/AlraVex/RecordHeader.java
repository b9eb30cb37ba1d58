package AlraVex;

// The header of a BinaryRecord.
class RecordHeader {
}
