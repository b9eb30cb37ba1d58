package AlraVex;

// What a StructuredWriter has written, once finished.
public interface WriteResult {
}
