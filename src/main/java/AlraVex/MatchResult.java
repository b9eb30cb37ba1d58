package AlraVex;

/**
 * A constant value as the statement handle reads it; LiteralValue is the one implementation.
 */
public interface MatchResult {
	public DataType getDataType();

	public String getString(String defaultValue);
}
