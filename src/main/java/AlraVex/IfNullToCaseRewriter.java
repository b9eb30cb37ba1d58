/*
 * Rewrites a two-argument IFNULL call, its name matched ignoring case, into a CASE call whose
 * arguments are a leading null, the test first IS NOT NULL, then first, then second, keeping the
 * alias when the call has one.
 */
package AlraVex;

final class IfNullToCaseRewriter
implements ExpressionResolver
{

  @Override
  public Expression resolve(ExpressionItem item) throws Exception {
    FunctionCall functionCall = (FunctionCall)item;
    Expression first = functionCall.getArguments().get(0);
    Expression second = functionCall.getArguments().get(1);
    ExpressionList args = new ExpressionList<>();
    args.add(null);
    args.add(new ComparisonExpr(first, ComparisonOperator.IS_NOT, ConstantNode.nullValue()));
    args.add(first);
    args.add(second);
    if (functionCall.hasAlias()) {
      return new FunctionCall("CASE", functionCall.getAlias(), args);
    }
    return new FunctionCall("CASE", args);
  }


  @Override
  public boolean canResolve(ExpressionItem item) {
    if (!(item instanceof FunctionCall)) {
      return false;
    }
    FunctionCall functionCall = (FunctionCall)item;
    // Calls with any other argument count are not rewritten.
    return (SettingsUtils.equalsIgnoreCase("IFNULL", functionCall.getName()) && 2 == functionCall.getArguments().size());
  }
}
