package AlraVex;

/**
 * A node of an execution plan that may own others.
 */
public interface ItemNode {
	boolean isComplete();
}
