package AlraVex;

/**
 * An ALTER TABLE action with the column definitions it applies to (a dropped column is a
 * definition with only its name).
 */
public class AlterTable extends AlterStatement {
	private final AlterAction action;
	private final ExpressionList columns;

	public AlterTable(AlterAction action, ExpressionList columns) {
		this.action = action;
		this.columns = columns == null ? new ExpressionList() : columns;
	}

	public AlterAction getAction() {
		return action;
	}

	public ExpressionList getColumns() {
		return columns;
	}
}
