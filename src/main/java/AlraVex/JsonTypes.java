package AlraVex;

/**
 * The JSON type of a value written by JsonWriter: it decides whether the text is quoted.
 */
public class JsonTypes {

	public static final int NULL = 0;
	public static final int STRING = 1;
	public static final int NUMBER = 2;
	public static final int BOOLEAN = 3;
}
