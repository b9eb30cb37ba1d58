package AlraVex;

import java.util.List;

/**
 * A rule that rewrites statement nodes in place; what goes wrong is added to the errors list.
 */
abstract class RewriteRule {
	protected final RuleType type;
	protected final NamespaceDescription namespace;
	protected List<Exception> errors;

	RewriteRule(RuleType type, NamespaceDescription namespace, List<Exception> errors) {
		this.type = type;
		this.namespace = namespace;
		this.errors = errors;
	}

	public abstract void apply(QueryNode node, RuleContext context);

	protected abstract boolean isApplicable(QueryNode node);

	/**
	 * The rules rewrite queries: a SELECT is a candidate.
	 */
	protected boolean isCandidate(QueryNode node) {
		return node instanceof SelectBuilder;
	}
}
