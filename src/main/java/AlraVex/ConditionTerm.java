package AlraVex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Comparisons joined by AND; a term without any restricts nothing.
 */
public class ConditionTerm implements Iterable<TermValue> {
	private final List<TermValue> values;

	public ConditionTerm(TermValue... values) {
		this(Arrays.asList(values));
	}

	private ConditionTerm(List<TermValue> values) {
		this.values = values;
	}

	@Override
	public Iterator<TermValue> iterator() {
		return values.iterator();
	}

	boolean isEmpty() {
		return values.isEmpty();
	}

	ConditionTerm and(ConditionTerm other) {
		List<TermValue> both = new ArrayList<TermValue>(values);
		both.addAll(other.values);
		return new ConditionTerm(both);
	}

	/**
	 * Parameter values take their bound values; a comparison with an unbound parameter restricts
	 * nothing yet and is left out.
	 */
	ConditionTerm resolve(SqlContext sqlCtx) {
		List<TermValue> resolved = new ArrayList<TermValue>();
		for (TermValue value : values) {
			if (value.getValue() instanceof ConstantNode && ((ConstantNode) value.getValue()).isParameter()) {
				Object bound = sqlCtx.getParameter(((ConstantNode) value.getValue()).getName());
				if (bound != null) {
					resolved.add(new TermValue(value.getColumn(), value.getOperator(), bound));
				}
			} else {
				resolved.add(value);
			}
		}
		return new ConditionTerm(resolved);
	}

	boolean hasEqualValue() {
		for (TermValue value : values) {
			if (value.getOperator() == ComparisonOperator.EQUAL) {
				return true;
			}
		}
		return false;
	}
}
