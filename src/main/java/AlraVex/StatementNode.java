package AlraVex;

/**
 * The base of the parsed statements; the rows of a statement's state are its sort items.
 */
public abstract class StatementNode extends AbstractQueryState {

	protected StatementNode(ConnectionContext scope) {
		super(scope);
	}

	@Override
	public ResultList<RowData> getRows() {
		return getOrderBy();
	}

	@Override
	public void setRows(ResultList<RowData> rows) {
		setOrderBy(rows);
	}
}
