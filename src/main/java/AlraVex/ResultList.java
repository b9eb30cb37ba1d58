package AlraVex;

import java.util.ArrayList;

/**
 * A list of tree parts: select items, sources, sort items, rows.
 */
public class ResultList<T> extends ArrayList<T> {
	public ResultList() {
	}
}
