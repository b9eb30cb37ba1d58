package AlraVex;

/**
 * The operator of arithmetic or concatenation; its name is the function name that a translator
 * may give it (MODULUS for %, CONCAT for ||).
 */
public enum BinaryOperator {
	PLUS("+"),
	MINUS("-"),
	MULTIPLY("*"),
	DIVIDE("/"),
	MODULUS("%"),
	CONCAT("||");

	private final String symbol;

	BinaryOperator(String symbol) {
		this.symbol = symbol;
	}

	public String getSymbol() {
		return symbol;
	}
}
