package AlraVex;

/**
 * The kind of a rewrite rule.
 */
public enum RuleType {
	WrapSubExpr
}
