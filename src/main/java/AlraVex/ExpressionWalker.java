package AlraVex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the direct sub-expressions of a tree node.
 */
class ExpressionWalker {

	/**
	 * The node's operands, arguments, elements or conditions (a computed item's value), leaving out
	 * empty slots such as the operand of a searched CASE.
	 */
	static List<Expression> children(Expression node) {
		List<Expression> children = new ArrayList<Expression>();
		if (node instanceof FunctionCall) {
			children.addAll(((FunctionCall) node).getArguments());
		} else if (node instanceof BinaryExpr) {
			children.addAll(Arrays.asList(((BinaryExpr) node).getLeft(), ((BinaryExpr) node).getRight()));
		} else if (node instanceof ComparisonExpr) {
			children.addAll(Arrays.asList(((ComparisonExpr) node).getLeft(), ((ComparisonExpr) node).getRight()));
		} else if (node instanceof UnaryExpr) {
			children.add(((UnaryExpr) node).getOperand());
		} else if (node instanceof ArrayExpr) {
			children.addAll(Arrays.asList(((ArrayExpr) node).getElements()));
		} else if (node instanceof InExpr) {
			children.add(((InExpr) node).getLeft());
			children.addAll(((InExpr) node).getValues());
		} else if (node instanceof CompoundExpr) {
			children.addAll(((CompoundExpr) node).getConditions());
		} else if (node instanceof ExpressionItem) {
			children.add(((ExpressionItem) node).getValue());
		}
		children.removeIf(child -> child == null);
		return children;
	}
}
