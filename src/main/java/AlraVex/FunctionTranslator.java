package AlraVex;

/**
 * Writes one function of the source SQL in the target dialect.
 */
public abstract class FunctionTranslator {

	/**
	 * Appends the translation to the builder and returns it, or returns null when the arguments
	 * do not fit, leaving the call as it is.
	 *
	 * @param translator the renderer that writes the arguments
	 * @param originalName the function's name as written
	 */
	public abstract StringBuilder translate(StringBuilder b, ExpressionRenderer translator, ExpressionList<Expression> argList, String originalName) throws Exception;
}
