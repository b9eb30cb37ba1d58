package AlraVex;

// The context a function is evaluated in; functions hand it on without reading it.
public interface EvaluationContext {
}
