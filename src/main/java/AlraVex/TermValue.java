package AlraVex;

/**
 * One comparison of a column: column operator value. The value is a constant, another column's key,
 * or a parameter (a ConstantNode) until it is resolved.
 */
public class TermValue {
	private final ColumnKey column;
	private final ComparisonOperator operator;
	private final Object value;

	public TermValue(ColumnKey column, ComparisonOperator operator, Object value) {
		this.column = column;
		this.operator = operator;
		this.value = value;
	}

	public ColumnKey getColumn() {
		return column;
	}

	public ComparisonOperator getOperator() {
		return operator;
	}

	public Object getValue() {
		return value;
	}
}
