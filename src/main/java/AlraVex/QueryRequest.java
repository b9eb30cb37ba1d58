package AlraVex;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import com.google.protobuf.ByteString;
import com.google.protobuf.Struct;
import com.google.protobuf.Value;
import com.google.spanner.v1.ExecuteSqlRequest;
import com.google.spanner.v1.TransactionSelector;

/**
 * A query to run with ExecuteStreamingSql on a database: its SQL and parameter values, the
 * transaction it reads in (none: a single-use read), the partition tokens to read (none: the whole
 * query in one call), and the response messages of its calls.
 */
public class QueryRequest {

	private final ProviderConfig config;
	private final Map<String, Object> params;
	private final String sql;
	private final String database;
	private ByteString transactionId;
	private OptionBag options;
	private Stack<String> partitions = new Stack<>();
	private final ResultHolder results = new ResultHolder();

	public QueryRequest(ProviderConfig config, Map<String, Object> params, String sql, String database) {
		this.config = config;
		this.params = params;
		this.sql = sql;
		this.database = database;
	}

	public void setTransactionId(ByteString transactionId) {
		this.transactionId = transactionId;
	}

	public void setOptions(OptionBag options) {
		this.options = options;
	}

	/** The partition tokens (Base64 text), the first to read on top. */
	public void setStatements(Stack<String> partitions) {
		this.partitions = partitions;
	}

	public ProviderConfig getConfig() {
		return config;
	}

	public String getDatabase() {
		return database;
	}

	public ResultHolder getResults() {
		return results;
	}

	/**
	 * The ExecuteSqlRequest of each call on the session: one per partition token, taken from the
	 * top, or one for the whole query. Reads of a partition use Data Boost when it is enabled.
	 */
	public List<ExecuteSqlRequest> build(String session) {
		ExecuteSqlRequest.Builder request = ExecuteSqlRequest.newBuilder().setSession(session).setSql(sql);
		if (params != null && !params.isEmpty()) {
			Struct.Builder values = Struct.newBuilder();
			for (Map.Entry<String, Object> param : params.entrySet())
				values.putFields(param.getKey(), param.getValue() == null
						? Value.newBuilder().setNullValueValue(0).build()
						: Value.newBuilder().setStringValue(String.valueOf(param.getValue())).build());
			request.setParams(values);
		}
		if (transactionId != null)
			request.setTransaction(TransactionSelector.newBuilder().setId(transactionId));
		List<ExecuteSqlRequest> requests = new ArrayList<>();
		if (partitions.isEmpty())
			requests.add(request.build());
		while (!partitions.isEmpty())
			requests.add(request.clone()
					.setPartitionToken(ByteString.copyFrom(Base64.getDecoder().decode(partitions.pop())))
					.setDataBoostEnabled(SpannerRequestExecutor.isDataBoostEnabled(config))
					.build());
		return requests;
	}
}
