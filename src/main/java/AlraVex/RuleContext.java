package AlraVex;

/**
 * What a rewrite rule is applied with, beside the node.
 */
public class RuleContext {
}
