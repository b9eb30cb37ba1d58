package AlraVex;

import java.util.Hashtable;

/**
 * A source of a FROM clause: [catalog.][schema.]name [alias], a join of two sources, a subquery, a
 * derived expression or a table function such as NativeQuery('...'). The first, second and third
 * parts of a table's name are its catalog, schema and name.
 */
public class AliasContext extends MatcherContext {
	private String catalog;
	private String schema;
	private String name;
	private String alias;
	private AliasContext left;
	private AliasContext right;
	private Hashtable<String, String> hints;
	private Attributes attributes = new Attributes();

	public AliasContext(String catalog, String schema, String name, String alias) {
		this.catalog = catalog;
		this.schema = schema;
		this.name = name;
		this.alias = alias;
	}

	/**
	 * A join: left joinType JOIN right ON condition; joinType is INNER, LEFT, RIGHT, FULL or CROSS.
	 */
	public static AliasContext join(AliasContext left, String joinType, AliasContext right, Expression condition) {
		AliasContext context = new AliasContext(null, null, null, null);
		context.left = left;
		context.right = right;
		context.attributes.joinType = joinType;
		context.attributes.condition = condition;
		return context;
	}

	/**
	 * A table function source, named after the function.
	 */
	public static AliasContext function(FunctionCall function, String alias) {
		AliasContext context = new AliasContext(null, null, function.getName(), alias);
		context.attributes.function = function;
		return context;
	}

	/**
	 * A derived source over an expression, such as a statement given as an expression.
	 */
	public static AliasContext derived(Expression expression, String alias) {
		AliasContext context = new AliasContext(null, null, null, alias);
		context.attributes.expression = expression;
		return context;
	}

	public static Builder from(SelectBuilder query) {
		Builder builder = new Builder(new AliasContext(null, null, null, null));
		builder.context.attributes.query = query;
		return builder;
	}

	public static Builder builder(String third) {
		return new Builder(new AliasContext(null, null, third, null));
	}

	public static Builder builder(String catalog, String schema, String name) {
		return new Builder(new AliasContext(catalog, schema, name, null));
	}

	public static Builder builderFor(String table) {
		return builder(table);
	}

	@Override
	public boolean isJoin() {
		return left != null && right != null;
	}

	@Override
	public boolean isSubquery() {
		return attributes != null && attributes.query != null;
	}

	@Override
	public boolean isDerived() {
		return attributes != null && attributes.expression != null;
	}

	@Override
	public boolean isFunction() {
		return attributes != null && attributes.function != null;
	}

	@Override
	public String getCatalog() {
		return catalog;
	}

	@Override
	public String getSchema() {
		return schema;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	public String getFirst() {
		return catalog;
	}

	public String getSecond() {
		return schema;
	}

	public String getThird() {
		return name;
	}

	public AliasContext getLeft() {
		return left;
	}

	public AliasContext getRight() {
		return right;
	}

	public String getJoinType() {
		return attributes == null ? null : attributes.joinType;
	}

	public Expression getCondition() {
		return attributes == null ? null : attributes.condition;
	}

	@Override
	public FunctionCall getFunctionCall() {
		return attributes == null ? null : attributes.function;
	}

	public QueryNode getQuery() {
		return attributes == null ? null : attributes.query;
	}

	public Expression getExpression() {
		return attributes == null ? null : attributes.expression;
	}

	public boolean hasHints() {
		return hints != null && !hints.isEmpty();
	}

	public Hashtable<String, String> getHints() {
		return hints;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	/**
	 * What the source is beside its name: the join's type and condition, the table function, the
	 * subquery or the derived expression. A rebuilt context takes them over with with(Attributes).
	 */
	public static class Attributes {
		private String joinType;
		private Expression condition;
		private FunctionCall function;
		private QueryNode query;
		private Expression expression;
	}

	/**
	 * Builds a context; with(AliasContext) sets the left side first, then the right.
	 */
	public static class Builder {
		private final AliasContext context;
		private int sides;

		Builder(AliasContext context) {
			this.context = context;
		}

		public Builder alias(String alias) {
			context.alias = alias;
			return this;
		}

		public Builder withAlias(String alias) {
			return alias(alias);
		}

		public Builder withFirst(String first) {
			context.catalog = first;
			return this;
		}

		public Builder withSecond(String second) {
			context.schema = second;
			return this;
		}

		public Builder withName(String name) {
			context.name = name;
			return this;
		}

		public Builder with(AliasContext side) {
			if (sides++ == 0) {
				context.left = side;
			} else {
				context.right = side;
			}
			return this;
		}

		public Builder with(Hashtable<String, String> hints) {
			context.hints = hints;
			return this;
		}

		public Builder with(Attributes attributes) {
			context.attributes = attributes;
			return this;
		}

		public AliasContext build() {
			return context;
		}
	}
}
