package AlraVex;

public final class WildcardAllFilter extends BaseFilter
			implements ValueMatcher {

	public WildcardAllFilter( ) {
		super(( "*" ));
	}

	/**
	 * @param matchercontext 
	 */
	public WildcardAllFilter(
		MatcherContext matchercontext) {
		super(( matchercontext ),( "*" ));
	}

	/**
	 * @param string 
	 */
	@Override
	public boolean matches( String string ) {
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
		WildcardAllFilter wildcardallfilter = null;
		// The clone keeps the same matcher context and then copies this filter's settings.
		wildcardallfilter = (
								 new WildcardAllFilter( matcherContext ));
		wildcardallfilter.copySettings(( this ));
		return (wildcardallfilter);
	}
}
