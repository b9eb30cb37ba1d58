package AlraVex;

/**
 * SELECT [DISTINCT] [TOP n] items FROM sources [WHERE] [GROUP BY] [HAVING] {UNION [ALL] select}
 * [ORDER BY] [LIMIT] [OFFSET]. The sort items, limit and offset after a UNION belong to the first
 * SELECT.
 */
public class SelectBuilder extends StatementNode {
	private boolean distinct;
	private ConstantNode top;
	private Expression having;
	private ConstantNode limit;
	private ConstantNode offset;
	private ResultList<UnionQuery> unions = new ResultList<UnionQuery>();
	private AliasContext alias;

	public SelectBuilder(ConnectionContext scope) {
		super(scope);
	}

	public ConnectionContext getContext() {
		return getScope();
	}

	public void setSelectList(ExpressionList<ExpressionItem> items) {
		setColumns(items);
	}

	/**
	 * True when every select item is a * item.
	 */
	public boolean isSelectAll() {
		for (ExpressionItem item : getColumns()) {
			if (!(item instanceof WildcardAllFilter)) {
				return false;
			}
		}
		return !getColumns().isEmpty();
	}

	/**
	 * The alias this select is known by when it is the source of another.
	 */
	public AliasContext getAlias() {
		return alias;
	}

	public void setAlias(AliasContext alias) {
		this.alias = alias;
	}

	/**
	 * Reads from the given expression, or SELECT statement, as a derived source under this select's
	 * alias.
	 */
	public void setFrom(Expression source) {
		String name = alias == null ? null : alias.getAlias();
		setFrom(source instanceof SelectBuilder ? AliasContext.from((SelectBuilder) source).withAlias(name).build() : AliasContext.derived(source, name));
	}

	public boolean isDistinct() {
		return distinct;
	}

	public void setDistinct(boolean distinct) {
		this.distinct = distinct;
	}

	public ConstantNode getTop() {
		return top;
	}

	public void setTop(ConstantNode top) {
		this.top = top;
	}

	public Expression getHaving() {
		return having;
	}

	public void setHaving(Expression having) {
		this.having = having;
	}

	public ConstantNode getLimit() {
		return limit;
	}

	public void setLimit(ConstantNode limit) {
		this.limit = limit;
	}

	public ConstantNode getOffset() {
		return offset;
	}

	public void setOffset(ConstantNode offset) {
		this.offset = offset;
	}

	public ResultList<UnionQuery> getUnions() {
		return unions;
	}

	@Override
	protected void copyFrom(QueryNode node) {
		super.copyFrom(node);
		if (node instanceof SelectBuilder) {
			SelectBuilder select = (SelectBuilder) node;
			distinct = select.distinct;
			top = select.top;
			having = select.having;
			limit = select.limit;
			offset = select.offset;
			unions = new ResultList<UnionQuery>();
			unions.addAll(select.unions);
			alias = select.alias;
		}
	}
}
