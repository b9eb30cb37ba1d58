/*
 * Keeps one condition index per column, sorted by the evaluation context's key comparator, with a
 * side table that tags each column as joined by AND or OR. andWith and orWith combine two maps
 * column by column. resolve and prune simplify each column's index. The combining calls each build
 * a new map, or return null when no column is left. getCombiner folds the tags into one answer for
 * the whole map.
 */
package AlraVex;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

class ConditionMap extends TreeMap<ColumnKey, ConditionIndex> {
	private final EvaluationContext context;
	/**
	 * Filled only through putEntry, next to the map's own put; a key with no entry here reads as
	 * AND through combinerFor.
	 */
	private final Hashtable<ColumnKey, Combiner> combiners;

	public ConditionMap(ColumnKey column, ConditionIndex index, EvaluationContext context) {
		this(column, index, context, Combiner.AND);
	}

	public ConditionMap(ColumnKey column, ConditionIndex index, EvaluationContext context, Combiner combiner) {
		super(context.getKeyComparator());
		this.context = context;
		combiners = new Hashtable();
		this.putEntry(column, index, combiner);
	}

	/**
	 * Walks keys in sorted order and returns MIXED as soon as one tag is MIXED or two tags differ;
	 * for tags AND, AND, OR the third step returns MIXED. An empty map gives AND.
	 */
	public Combiner getCombiner() {
		Combiner prev = Combiner.NULL;
		Iterator i = this.keySet().iterator();

		while(i.hasNext()) {
			ColumnKey key = (ColumnKey)i.next();
			Combiner comb;
			if ((comb = this.combinerFor(key)) == Combiner.MIXED) {
				return Combiner.MIXED;
			}

			if (prev == Combiner.NULL) {
				prev = comb;
			} else if (prev != comb) {
				return Combiner.MIXED;
			}
		}

		return prev == Combiner.NULL ? Combiner.AND : prev;
	}

	private Combiner combinerFor(ColumnKey key) {
		return this.combinerFor(key, Combiner.AND);
	}

	private Combiner combinerFor(ColumnKey key, Combiner defCombiner) {
		return this.combiners.containsKey(key) ? this.combiners.get(key) : defCombiner;
	}

	private void putEntry(ColumnKey key, ConditionIndex index, Combiner how) {
		this.put(key, index);
		this.combiners.put(key, how);
	}

	/**
	 * NULL acts as a neutral value, so (NULL, OR) gives OR; equal tags stay, and (AND, OR) gives
	 * MIXED.
	 */
	private Combiner mergeCombiners(Combiner first, Combiner second) {
		if (first == Combiner.NULL) {
			return second;
		} else if (second == Combiner.NULL) {
			return first;
		} else {
			return first == second ? first : Combiner.MIXED;
		}
	}

	/**
	 * ANDs each own column with the other map's index for it, or with null when the other map
	 * lacks it, and drops columns whose result is null. Only ValuePropagation or Optimized is
	 * accepted.
	 */
	public ConditionMap andWith(ConditionMap with, PropagationLevel propagationLevel, SqlContext sqlCtx) throws Exception {
		Checks.check(propagationLevel == PropagationLevel.ValuePropagation || propagationLevel == PropagationLevel.Optimized);
		ConditionMap cm = null;
		Iterator i = this.keySet().iterator();

		Combiner comb;
		while(i.hasNext()) {
			ColumnKey key = (ColumnKey)i.next();
			ConditionIndex cur = null;
			if (with != null && with.containsKey(key)) {
				cur = with.get(key);
			}

			ConditionIndex idx;
			if ((idx = this.get(key).and(cur, propagationLevel, sqlCtx, this.context)) != null) {
				comb = null;
				if (with == null) {
					comb = this.combinerFor(key);
				} else {
					Combiner own;
					// The other map's tag defaults to the own tag, so an untagged column keeps its
					// own; own AND with other OR gives MIXED.
					comb = this.mergeCombiners(own = this.combinerFor(key), with.combinerFor(key, own));
				}

				if (cm == null) {
					cm = new ConditionMap(key, idx, this.context, comb);
				} else {
					cm.putEntry(key, idx, comb);
				}
			}
		}

		if (with != null) {
			// Adds columns found only in the other map, each ANDed with null so it is simplified
			// the same way, keeping that map's tag.
			i = with.keySet().iterator();

			otherKeys:
			while(true) {
				ColumnKey otherKey;
				do {
					if (!i.hasNext()) {
						break otherKeys;
					}

					otherKey = (ColumnKey)i.next();
				} while(this.containsKey(otherKey));

				ConditionIndex idx = with.get(otherKey).and(null, propagationLevel, sqlCtx, this.context);
				if (idx != null) {
					comb = with.combinerFor(otherKey);
					if (cm == null) {
						cm = new ConditionMap(otherKey, idx, this.context, comb);
					} else {
						cm.putEntry(otherKey, idx, comb);
					}
				}
			}
		}

		return cm;
	}

	/**
	 * Works like andWith with or in place of and, but OR is merged into every resulting tag. A
	 * column tagged AND, or left untagged so it reads as AND, therefore becomes MIXED.
	 */
	public ConditionMap orWith(ConditionMap with, PropagationLevel propagationLevel, SqlContext sqlCtx) throws Exception {
		Checks.check(propagationLevel == PropagationLevel.ValuePropagation || propagationLevel == PropagationLevel.Optimized);
		ConditionMap cm = null;
		Iterator i = this.keySet().iterator();

		Combiner comb;
		while(i.hasNext()) {
			ColumnKey key = (ColumnKey)i.next();
			ConditionIndex cur = null;
			if (with != null && with.containsKey(key)) {
				cur = with.get(key);
			}

			ConditionIndex idx;
			if ((idx = this.get(key).or(cur, propagationLevel, sqlCtx, this.context)) != null) {
				comb = null;
				if (with != null && with.containsKey(key)) {
					Combiner own = this.combinerFor(key);
					Combiner other = with.combinerFor(key);
					// A shared column is merged with OR on top. For example, OR plus OR stays OR,
					// while AND plus AND gives AND, then merged with OR gives MIXED.
					comb = this.mergeCombiners(Combiner.OR, this.mergeCombiners(own, other));
				} else {
					comb = this.mergeCombiners(Combiner.OR, this.combinerFor(key));
				}

				if (cm == null) {
					cm = new ConditionMap(key, idx, this.context, comb);
				} else {
					cm.putEntry(key, idx, comb);
				}
			}
		}

		if (with != null) {
			i = with.keySet().iterator();

			otherKeys:
			while(true) {
				ColumnKey otherKey;
				do {
					if (!i.hasNext()) {
						break otherKeys;
					}

					otherKey = (ColumnKey)i.next();
				} while(this.containsKey(otherKey));

				ConditionIndex idx = with.get(otherKey);
				comb = this.mergeCombiners(Combiner.OR, with.combinerFor(otherKey));
				ConditionIndex newIdx = idx.or(null, propagationLevel, sqlCtx, this.context);
				if (newIdx != null) {
					if (cm == null) {
						cm = new ConditionMap(otherKey, newIdx, this.context, comb);
					} else {
						cm.putEntry(otherKey, newIdx, comb);
					}
				}
			}
		}

		return cm;
	}

	/**
	 * Each index resolves on its own and keeps its tag; a null result drops the column, and null
	 * is returned if all drop.
	 */
	public ConditionMap resolve(PropagationLevel propagationLevel, SqlContext sqlCtx) throws Exception {
		ConditionMap cm = null;
		Iterator i = this.keySet().iterator();

		while(i.hasNext()) {
			ColumnKey key = (ColumnKey)i.next();
			ConditionIndex idx;
			if ((idx = this.get(key).resolve(propagationLevel, sqlCtx, this.context)) != null) {
				Combiner comb = this.combinerFor(key);
				if (cm == null) {
					cm = new ConditionMap(key, idx, this.context, comb);
				} else {
					cm.putEntry(key, idx, comb);
				}
			}
		}

		return cm;
	}

	/**
	 * Compares table names to the alias ignoring case and changes, in place, both the indexed
	 * column and the column of every value in each term.
	 */
	public void setTableIndex(AliasContext schema, int newIndex) throws Exception {
		Iterator i = this.values().iterator();

		while(i.hasNext()) {
			ConditionIndex index = (ConditionIndex)i.next();
			ColumnKey c = index.getColumn();
			if (SettingsUtils.equalsIgnoreCase(c.getTableName(), schema.getAlias())) {
				c.setTableIndex(newIndex);
			}

			Iterator j = index.iterator();

			while(j.hasNext()) {
				ConditionTerm term = (ConditionTerm)j.next();
				Iterator k = term.iterator();

				while(k.hasNext()) {
					TermValue value = (TermValue)k.next();
					ColumnKey vc = value.getColumn();
					if (SettingsUtils.equalsIgnoreCase(vc.getTableName(), schema.getAlias())) {
						vc.setTableIndex(newIndex);
					}
				}
			}
		}

	}

	// Returns null when every non-empty entry would be removed.
	public ConditionMap prune(PropagationLevel propagationLevel) {
		// Keys are collected and removed after the loop, because removing from the map while
		// iterating its key set would break the iterator. Empty indexes are never removed. When
		// every entry is marked, the map is left as it is.
		List toRemove = null;
		Iterator i = this.keySet().iterator();

		while(true) {
			ConditionIndex idx;
			while(i.hasNext()) {
				ColumnKey key = (ColumnKey)i.next();
				if ((idx = this.get(key)).size() > 0 && idx.prune(propagationLevel) == null) {
					if (toRemove == null) {
						toRemove = new ArrayList<ColumnKey>();
					}

					toRemove.add(key);
				}
			}

			if (toRemove == null) {
				return this;
			} else if (toRemove.size() == this.size()) {
				return null;
			} else {
				Iterator j = toRemove.iterator();

				while(j.hasNext()) {
					ColumnKey key = (ColumnKey)j.next();
					this.remove(key);
				}

				return this;
			}
		}
	}

	public EvaluationContext getContext() {
		return this.context;
	}

	static enum Combiner {
		AND,
		OR,
		MIXED,
		NULL;
	}
}
