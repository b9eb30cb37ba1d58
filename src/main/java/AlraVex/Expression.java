package AlraVex;

/**
 * A node of an expression in the statement tree.
 */
public abstract class Expression implements DataPage, Operand, Cloneable {

	/**
	 * The literal value of a constant; null for any other node.
	 */
	public LiteralValue getLiteral() {
		return null;
	}

	@Override
	public LiteralValue getConstant() {
		return getLiteral();
	}

	@Override
	public LiteralValue getIndex() {
		return null;
	}

	/**
	 * The plain value of a constant (a String, or what a bound parameter holds); null otherwise.
	 */
	public Object getObject() {
		LiteralValue literal = getLiteral();
		return literal == null ? null : literal.getValue();
	}

	/**
	 * A shallow copy: the children are shared with this node.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
