package AlraVex;

/**
 * Matches a value against a pattern or a literal.
 */
public interface ValueMatcher {
	public boolean matches(String value);

	public boolean isLiteral();

	public MatchKind getMatchKind();
}
