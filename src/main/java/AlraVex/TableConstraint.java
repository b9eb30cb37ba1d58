package AlraVex;

/**
 * [CONSTRAINT name] PRIMARY KEY (columns) or UNIQUE (columns).
 */
public class TableConstraint {
	private final String name;
	private final ConstraintType type;
	private final ExpressionList<ExpressionItem> columns;

	public TableConstraint(String name, ConstraintType type, ExpressionList<ExpressionItem> columns) {
		this.name = name;
		this.type = type;
		this.columns = columns;
	}

	public String getName() {
		return name;
	}

	public ConstraintType getType() {
		return type;
	}

	public ExpressionList<ExpressionItem> getColumns() {
		return columns;
	}
}
