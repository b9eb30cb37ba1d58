package AlraVex;

/**
 * The operator of a comparison; IS and IS_NOT take a NULL right side.
 */
public enum ComparisonOperator {
	EQUAL("="),
	NOT_EQUAL("<>"),
	LESS("<"),
	LESS_EQUAL("<="),
	GREATER(">"),
	GREATER_EQUAL(">="),
	IS("IS"),
	IS_NOT("IS NOT"),
	LIKE("LIKE"),
	NOT_LIKE("NOT LIKE");

	private final String symbol;

	ComparisonOperator(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
