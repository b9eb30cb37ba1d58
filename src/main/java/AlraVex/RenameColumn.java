package AlraVex;

/**
 * RENAME COLUMN name TO newName.
 */
public class RenameColumn extends AlterTable {
	private final String name;
	private final String newName;

	public RenameColumn(String name, String newName) {
		super(AlterAction.RENAME_COLUMN, null);
		this.name = name;
		this.newName = newName;
	}

	public String getName() {
		return name;
	}

	public String getNewName() {
		return newName;
	}
}
