package AlraVex;

/**
 * How far predicate analysis goes: not at all, carrying equal values from one column to others,
 * or preparing conditions for index lookups.
 */
public enum PropagationLevel {
	None,
	ValuePropagation,
	Optimized
}
