package AlraVex;

// A chunk of data given to a StructuredWriter.
public interface DataChunk {
}
