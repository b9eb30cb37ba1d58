package AlraVex;

/**
 * The context an HTTP sign-in request is made in.
 */
public interface RequestContext {
}
