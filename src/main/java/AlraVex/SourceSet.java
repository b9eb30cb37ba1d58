package AlraVex;

// The set of sources a ValueSource reads from.
public interface SourceSet {
}
