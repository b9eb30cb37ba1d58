package AlraVex;

// A set of parameters an algorithm reads.
public interface ParameterHolder {
}
