package AlraVex;

/**
 * A column of a table context, matched by its name; ColumnRef is the column reference of a
 * parsed statement and WildcardAllFilter the * item.
 */
public class BaseFilter extends ExpressionItem {
	protected MatcherContext matcherContext;

	public BaseFilter(String column) {
		this(null, column, null);
	}

	public BaseFilter(MatcherContext matcherContext, String column) {
		this(matcherContext, column, null);
	}

	public BaseFilter(MatcherContext matcherContext, String column, String alias) {
		super(matcherContext instanceof AliasContext ? (AliasContext) matcherContext : null, column, alias);
		this.matcherContext = matcherContext;
	}

	public MatcherContext getMatcherContext() {
		return matcherContext;
	}

	/**
	 * Takes the other filter's alias, descriptor, flag and value; the context stays.
	 */
	public void copySettings(BaseFilter other) {
		this.alias = other.alias;
		this.descriptor = other.descriptor;
		this.ordinal = other.ordinal;
		this.value = other.value;
	}

	/**
	 * A named column matches its name literally.
	 */
	public boolean isLiteral() {
		return true;
	}

	public MatchKind getMatchKind() {
		return MatchKind.LITERAL;
	}

	@Override
	public Object clone() {
		return super.clone();
	}
}
