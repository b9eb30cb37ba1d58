package AlraVex;

import java.util.ArrayList;

/**
 * The rows read from a procedure-parameter table.
 */
public class ColumnList extends ArrayList<TableInfoRow> {

	@Override
	public TableInfoRow[] toArray() {
		return toArray(new TableInfoRow[size()]);
	}
}
