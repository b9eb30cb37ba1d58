package AlraVex;

/**
 * A node of an execution plan under an owner.
 */
public interface ChildItem extends ItemNode {
}
