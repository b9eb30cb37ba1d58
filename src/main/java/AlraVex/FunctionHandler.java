package AlraVex;

/**
 * The renderer's hook for Spanner's PostgreSQL dialect: a function call, an operator or a
 * comparison that SpannerToPostgresFunctions translates is written as translated; anything else
 * (null) is left to the renderer.
 */
public class FunctionHandler {
	private final IdentifierUtil builder;

	public FunctionHandler(ExpressionRenderer renderer) {
		this.builder = new IdentifierUtil(renderer);
	}

	public String handle(Expression node) throws Exception {
		if (node instanceof FunctionCall) {
			FunctionCall call = (FunctionCall) node;
			String sql = SpannerToPostgresFunctions.translateFunction(call);
			if (sql == null) {
				sql = SpannerToPostgresFunctions.translateRenamedFunction(call);
			}
			return sql == null ? null : SpannerToPostgresFunctions.applySuffix(call, sql);
		} else if (node instanceof BinaryExpr) {
			return SpannerToPostgresFunctions.translateFunctionCall((BinaryExpr) node);
		} else if (node instanceof ComparisonExpr) {
			return SpannerToPostgresFunctions.translateUnsupported((ComparisonExpr) node, builder);
		}
		return null;
	}
}
