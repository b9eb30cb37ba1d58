package AlraVex;

/**
 * The tables and views of one or more catalogs, in the order they were added.
 */
public class ColumnInfoList extends AbstractColumnList<ColumnInfo> {

	public ColumnInfoList() {
		super(new ColumnInfo[0]);
	}

	public ColumnInfo[] toArray() {
		return items.toArray(new ColumnInfo[items.size()]);
	}
}
