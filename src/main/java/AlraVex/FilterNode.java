package AlraVex;

/**
 * A node of a value filter, of a type given by its code; whether an empty value matches it is set
 * on the node.
 */
public abstract class FilterNode {
	private boolean matchesEmpty;

	public abstract int getType();

	/**
	 * -1: no index.
	 */
	public int getIndex() {
		return -1;
	}

	/**
	 * True for a node of the same type.
	 */
	public boolean sameAs(FilterNode other) {
		return other != null && other.getType() == getType();
	}

	public boolean matchesEmpty() {
		return matchesEmpty;
	}

	public void setMatchesEmpty(boolean matchesEmpty) {
		this.matchesEmpty = matchesEmpty;
	}
}
