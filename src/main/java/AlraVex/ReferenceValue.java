package AlraVex;

// A value a StructuredWriter writes as a reference.
public interface ReferenceValue {
}
