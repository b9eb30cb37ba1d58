package AlraVex;

/**
 * What an execution node is set up with before it reads rows.
 */
public class NodeContext {
}
