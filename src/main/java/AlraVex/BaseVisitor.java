package AlraVex;

/**
 * The base of the tree visitors; it declares no members of its own.
 */
public interface BaseVisitor {
}
