package AlraVex;

// The reader a ValueSource takes its rows from.
public interface SourceReader {
}
