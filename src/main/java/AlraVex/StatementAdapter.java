package AlraVex;

import java.util.List;

/**
 * A statement with the query request it ran, seen from the cursor that reads its rows: the
 * streamed messages and the names its columns are described with.
 */
public class StatementAdapter {

	private final StatementContext context;
	private final QueryRequest request;

	public StatementAdapter(StatementContext context, QueryRequest request) {
		this.context = context;
		this.request = request;
	}

	public List<ResponseMessage> getResponses() {
		return request.getResults().getResults();
	}

	/** The columns belong to the statement's table, when it names one. */
	public ColumnFilter getColumnFilter() {
		MatcherContext table = context.getTargetTable();
		return ColumnFilter.builder(table == null ? "" : SettingsUtils.valueOrDefault(table.getName(), "")).build();
	}
}
