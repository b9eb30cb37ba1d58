package AlraVex;

/**
 * How a matcher matches: a literal name, or any value.
 */
public enum MatchKind {
	LITERAL,
	ANY;

	public static MatchKind any() {
		return ANY;
	}
}
