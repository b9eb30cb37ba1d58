package AlraVex;

import java.util.Collections;
import java.util.List;

/**
 * A statement node of the tree: its scope, its sources (the first is its table, the target of a
 * DML or DDL statement), its columns, its WHERE condition, its grouping and its sort items; as an
 * expression it can be the source of another statement.
 * As a node of an execution plan it has a name, an owner and the item it computes, and reads
 * rows; a plain node has no children and no rows.
 */
public class QueryNode extends Expression implements Cloneable, ChildItem {
	protected ConnectionContext scope;
	protected ResultList<MatcherContext> sources = new ResultList<MatcherContext>();
	protected ExpressionList<ExpressionItem> columns = new ExpressionList<ExpressionItem>();
	protected Expression where;
	protected ResultList<Expression> groupBy = new ResultList<Expression>();
	protected ResultList<RowData> orderBy = new ResultList<RowData>();

	protected String nodeName;
	protected ItemNode owner;
	protected ExpressionItem expression;

	public QueryNode(ConnectionContext scope) {
		this.scope = scope;
	}

	/**
	 * An execution-plan node.
	 */
	public QueryNode(String name, ItemNode owner) {
		this.nodeName = name;
		this.owner = owner;
	}

	public void setExpression(ExpressionItem expression) {
		this.expression = expression;
	}

	protected RowWindow getWindow(int size, int hint) {
		return createWindow(size);
	}

	protected RowWindow createWindow(int size) {
		return new RowWindow(size);
	}

	public int getCount() {
		return 0;
	}

	public void replaceChild(ChildItem oldChild, ChildItem newChild) {
		throw new UnsupportedOperationException("The node " + nodeName + " has no children.");
	}

	public List<ChildItem> getChildren() {
		return Collections.emptyList();
	}

	@Override
	public boolean isComplete() {
		return true;
	}

	public void setContext(NodeContext context) throws Exception {
	}

	protected RowBatch readRows(QueryContext context) throws Exception {
		return new RowBatch();
	}

	public RowBatch nextRows(QueryContext context) throws Exception {
		return readRows(context);
	}

	public ConnectionContext getScope() {
		return scope;
	}

	/**
	 * True for a statement of its own, one not built inside another's scope.
	 */
	public boolean isStandalone() {
		return scope == null;
	}

	public StatementType getStatementType() {
		return StatementType.SELECT;
	}

	/**
	 * The query this node stands for: the node itself unless it wraps another.
	 */
	public QueryNode getQuery() {
		return this;
	}

	public ResultList<MatcherContext> getSources() {
		return sources;
	}

	public MatcherContext getFrom() {
		return sources.isEmpty() ? null : sources.get(0);
	}

	public void setFrom(MatcherContext from) {
		sources = new ResultList<MatcherContext>();
		if (from != null) {
			sources.add(from);
		}
	}

	public AliasContext getTable() {
		return (AliasContext) getFrom();
	}

	public void setTable(AliasContext table) {
		setFrom(table);
	}

	public String getTableName() {
		MatcherContext from = getFrom();
		return from == null ? null : from.getName();
	}

	public String getSchemaName() {
		MatcherContext from = getFrom();
		return from == null ? null : from.getSchema();
	}

	public ExpressionList<ExpressionItem> getColumns() {
		return columns;
	}

	public void setColumns(ResultList columns) {
		ExpressionList<ExpressionItem> list = new ExpressionList<ExpressionItem>();
		if (columns != null) {
			list.addAll(columns);
		}
		this.columns = list;
	}

	public Expression getWhere() {
		return where;
	}

	public void setWhere(Expression where) {
		this.where = where;
	}

	public ResultList<Expression> getGroupBy() {
		return groupBy;
	}

	public ResultList<RowData> getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(ResultList orderBy) {
		ResultList<RowData> list = new ResultList<RowData>();
		if (orderBy != null) {
			list.addAll(orderBy);
		}
		this.orderBy = list;
	}

	protected void copyFrom(QueryNode node) {
		scope = node.scope;
		sources = copy(node.sources);
		columns = (ExpressionList<ExpressionItem>) node.columns.clone();
		where = node.where;
		groupBy = copy(node.groupBy);
		orderBy = copy(node.orderBy);
	}

	private static <T> ResultList<T> copy(ResultList<T> list) {
		ResultList<T> out = new ResultList<T>();
		out.addAll(list);
		return out;
	}

	/**
	 * A copy with lists of its own; the items in them are shared.
	 */
	@Override
	public Object clone() {
		QueryNode node = (QueryNode) super.clone();
		node.copyFrom(this);
		return node;
	}
}
