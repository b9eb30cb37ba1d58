package AlraVex;

import java.util.Comparator;

/**
 * What an evaluation runs in; it orders the column keys of predicate maps.
 */
public class EvaluationContext {

	public Comparator<ColumnKey> getKeyComparator() {
		return Comparator.naturalOrder();
	}
}
