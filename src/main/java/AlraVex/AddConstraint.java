package AlraVex;

/**
 * ADD [CONSTRAINT name] PRIMARY KEY|UNIQUE (columns).
 */
public class AddConstraint extends AlterTable {
	private final TableConstraint constraint;

	public AddConstraint(TableConstraint constraint) {
		super(AlterAction.ADD_CONSTRAINT, constraint.getColumns());
		this.constraint = constraint;
	}

	public TableConstraint getConstraint() {
		return constraint;
	}
}
