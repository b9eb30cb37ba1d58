package AlraVex;

// A handler of a ValueSource's rows (its primary or its secondary one).
public interface SourceHandler {
}
