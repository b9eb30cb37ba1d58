package AlraVex;

/**
 * Index columns of one or more tables, in the order they were added.
 */
public class IndexInfoList extends AbstractColumnList<IndexInfo> {

	public IndexInfoList() {
		super(new IndexInfo[0]);
	}

	public IndexInfo[] toArray() {
		return items.toArray(new IndexInfo[items.size()]);
	}
}
