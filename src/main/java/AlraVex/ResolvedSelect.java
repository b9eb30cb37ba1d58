package AlraVex;

/**
 * A select list as the driver computes it, and the items it reads from the server.
 */
public class ResolvedSelect {
	private final ExpressionList<ExpressionItem> selectList;
	private final ExpressionList<ExpressionItem> referenced;

	public ResolvedSelect(ExpressionList<ExpressionItem> selectList, ExpressionList<ExpressionItem> referenced) {
		this.selectList = selectList;
		this.referenced = referenced;
	}

	public ExpressionList<ExpressionItem> getSelectList() {
		return selectList;
	}

	public ExpressionList<ExpressionItem> getReferenced() {
		return referenced;
	}
}
