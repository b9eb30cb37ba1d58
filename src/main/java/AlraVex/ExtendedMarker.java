/*
 * A marker interface that adds no members to BaseVisitor.
 */
package AlraVex;

public interface ExtendedMarker extends BaseVisitor {
}
