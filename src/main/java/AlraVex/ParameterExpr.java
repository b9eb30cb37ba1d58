package AlraVex;

/**
 * A parameter written in the SQL text: ? (numbered from 1 in the order of the text) or @name.
 */
public class ParameterExpr extends ConstantNode {

	public ParameterExpr(int position) {
		super("?");
		this.index = new LiteralValue(DataType.NUMBER, String.valueOf(position));
	}

	public ParameterExpr(String name) {
		super(name);
	}
}
