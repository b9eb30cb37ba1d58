/*
 * A non-literal filter built on the pattern "*", reporting a match kind of any. Its matches method
 * returns true only for the exact string "*".
 */
package AlraVex;

public final class WildcardAllFilter extends BaseFilter
			implements ValueMatcher {

	public WildcardAllFilter( ) {
		super(( "*" ));
	}

	/**
	 * @param context 
	 */
	public WildcardAllFilter(
		MatcherContext context) {
		super(( context ),( "*" ));
	}

	/**
	 * @param string 
	 */
	@Override
	public boolean matches( String string ) {
		// Null or empty input returns false, and so does any string other than "*", such as "a*".
		if ( !SettingsUtils.isEmpty(( string )) ) {
			return (string.equals(( "*" )));
		}
		return (false);
	}

	@Override
	public boolean isLiteral( ) {
		return (false);
	}

	@Override
	public MatchKind getMatchKind( ) {
		return (MatchKind.any( ));
	}

	@Override
	public Object clone( ) {
		WildcardAllFilter copy = null;
		// The copy reuses the same matcher context and then takes this filter's settings through
		// copySettings.
		copy = (
								 new WildcardAllFilter( matcherContext ));
		copy.copySettings(( this ));
		return (copy);
	}
}
