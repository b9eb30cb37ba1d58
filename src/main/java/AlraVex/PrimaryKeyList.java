package AlraVex;

/**
 * Primary key columns of one or more tables, in the order they were added.
 */
public class PrimaryKeyList extends AbstractColumnList<PrimaryKeyInfo> {

	public PrimaryKeyList() {
		super(new PrimaryKeyInfo[0]);
	}

	public PrimaryKeyInfo[] toArray() {
		return items.toArray(new PrimaryKeyInfo[items.size()]);
	}
}
