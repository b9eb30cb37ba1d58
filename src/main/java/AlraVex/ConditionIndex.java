package AlraVex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The conditions on one column, as terms joined by OR (each term comparisons joined by AND).
 */
public class ConditionIndex implements Iterable<ConditionTerm> {
	private final ColumnKey column;
	private final List<ConditionTerm> terms;

	public ConditionIndex(ColumnKey column, ConditionTerm... terms) {
		this(column, Arrays.asList(terms));
	}

	private ConditionIndex(ColumnKey column, List<ConditionTerm> terms) {
		this.column = column;
		this.terms = terms;
	}

	public ColumnKey getColumn() {
		return column;
	}

	public int size() {
		return terms.size();
	}

	@Override
	public Iterator<ConditionTerm> iterator() {
		return terms.iterator();
	}

	/**
	 * Both indexes' conditions, each term of one ANDed with each of the other; with nothing (null)
	 * the index stays as it is. Null when no term results.
	 */
	public ConditionIndex and(ConditionIndex other, PropagationLevel level, SqlContext sqlCtx, EvaluationContext context) {
		if (other == null) {
			return this;
		}
		List<ConditionTerm> result = new ArrayList<ConditionTerm>();
		for (ConditionTerm term : terms) {
			for (ConditionTerm otherTerm : other.terms) {
				result.add(term.and(otherTerm));
			}
		}
		return result.isEmpty() ? null : new ConditionIndex(column, result);
	}

	/**
	 * The terms of both indexes; with nothing (null) the index stays as it is. Null when no term
	 * results.
	 */
	public ConditionIndex or(ConditionIndex other, PropagationLevel level, SqlContext sqlCtx, EvaluationContext context) {
		if (other == null) {
			return this;
		}
		List<ConditionTerm> result = new ArrayList<ConditionTerm>(terms);
		result.addAll(other.terms);
		return result.isEmpty() ? null : new ConditionIndex(column, result);
	}

	/**
	 * The index with its parameters bound; null when a term then restricts nothing, for then the
	 * column is not restricted.
	 */
	public ConditionIndex resolve(PropagationLevel level, SqlContext sqlCtx, EvaluationContext context) {
		List<ConditionTerm> result = new ArrayList<ConditionTerm>();
		for (ConditionTerm term : terms) {
			ConditionTerm resolved = term.resolve(sqlCtx);
			if (resolved.isEmpty()) {
				return null;
			}
			result.add(resolved);
		}
		return new ConditionIndex(column, result);
	}

	/**
	 * Null when the index is of no use at the level: a term restricts nothing, or, for value
	 * propagation, a term gives the column no value it must equal.
	 */
	public ConditionIndex prune(PropagationLevel level) {
		for (ConditionTerm term : terms) {
			if (term.isEmpty() || (level == PropagationLevel.ValuePropagation && !term.hasEqualValue())) {
				return null;
			}
		}
		return this;
	}
}
