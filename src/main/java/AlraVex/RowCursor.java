package AlraVex;

// The position in a result that a RowSource reads a value at.
interface RowCursor {
}
