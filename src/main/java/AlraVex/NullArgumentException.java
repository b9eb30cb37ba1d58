package AlraVex;

// An argument that must be given was null; the message names it.
public class NullArgumentException extends IllegalArgumentException {

	public NullArgumentException(String argumentName) {
		super("Value cannot be null: " + argumentName);
	}
}
