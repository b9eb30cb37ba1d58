/*
 * Rewrite rule of type WrapSubExpr that wraps a query node in a WrappedStatement and runs a
 * SubExprWrapper visitor over it; any exception is appended to the shared errors list rather than
 * thrown.
 */
package AlraVex;

import java.util.List;

final class WrapSubExprRule
extends RewriteRule {
  public WrapSubExprRule(NamespaceDescription namespaceDescription, List<Exception> errors) {
    super(RuleType.WrapSubExpr, namespaceDescription, errors);
  }

  @Override
  public void apply(QueryNode queryNode, RuleContext context) {
    try {
      SubExprWrapper visitor = new SubExprWrapper();
      WrappedStatement wrappedStatement = new WrappedStatement(queryNode);
      visitor.visit(wrappedStatement);
    } catch (Exception exception) {
      this.errors.add(exception);
    }
  }


  @Override
  protected boolean isApplicable(QueryNode queryNode) {
    return isCandidate(queryNode);
  }
}
