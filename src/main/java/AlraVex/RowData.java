package AlraVex;

/**
 * A sort item: expression [ASC|DESC] [NULLS FIRST|NULLS LAST].
 */
public class RowData {
	private final Expression expression;
	private final SortDirection direction;
	private final boolean nullOrdering;
	private final boolean nullsFirst;

	/**
	 * @param nullOrdering set when the NULLs' place is given (NULLS FIRST or NULLS LAST)
	 * @param nullsFirst with nullOrdering, NULLS FIRST; without it, NULLS LAST
	 */
	public RowData(Expression expression, SortDirection direction, boolean nullOrdering, boolean nullsFirst) {
		this.expression = expression;
		this.direction = direction;
		this.nullOrdering = nullOrdering;
		this.nullsFirst = nullsFirst;
	}

	public Expression getExpression() {
		return expression;
	}

	public SortDirection getDirection() {
		return direction;
	}

	public boolean hasNullOrdering() {
		return nullOrdering;
	}

	public boolean isNullsFirst() {
		return nullsFirst;
	}
}
