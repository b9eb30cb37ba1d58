package AlraVex;

/**
 * A literal, or a parameter (? or @name) whose value is bound when the statement runs. A number
 * written in the SQL text has no type of its own until a rewrite gives it one.
 */
public class ConstantNode extends Expression {
	private LiteralValue value;
	private boolean typed;
	protected boolean parameter;
	protected String name;
	protected LiteralValue index;
	protected Object defaultValue;

	public ConstantNode(DataType type, String value) {
		this.value = new LiteralValue(type, value);
		this.typed = true;
	}

	/**
	 * A named parameter such as @p0 (the name is kept without its @ or :), or ? for a positional
	 * one.
	 */
	public ConstantNode(String parameterName) {
		this.parameter = true;
		if (parameterName != null && (parameterName.startsWith("@") || parameterName.startsWith(":"))) {
			parameterName = parameterName.substring(1);
		}
		this.name = "?".equals(parameterName) ? null : parameterName;
	}

	/**
	 * A number as written in SQL text: its value is a NUMBER but it has no explicit type.
	 */
	static ConstantNode number(String text) {
		ConstantNode node = new ConstantNode(DataType.NUMBER, text);
		node.typed = false;
		return node;
	}

	public static ConstantNode nullValue() {
		return new ConstantNode(DataType.NULL, null);
	}

	public boolean isParameter() {
		return parameter;
	}

	@Override
	public LiteralValue getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	@Override
	public LiteralValue getLiteral() {
		return value;
	}

	public LiteralValue getValue() {
		return value;
	}

	public void setValue(LiteralValue value) {
		this.value = value;
		this.typed = true;
	}

	public boolean hasType() {
		return typed;
	}

	public boolean isIntegral() {
		String text = numberText();
		return text != null && text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0;
	}

	public boolean isFloating() {
		String text = numberText();
		return text != null && !isIntegral();
	}

	private String numberText() {
		return value == null || value.getType() != DataType.NUMBER ? null : value.asString(null);
	}
}
