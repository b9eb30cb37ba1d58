package AlraVex;

// A scalar SQL function over text: its arguments arrive as strings and its result is a string.
public interface ScalarFunction {

	String evaluate(String[] args) throws ProviderException;
}
