package AlraVex;

/**
 * A function computed over a window. Bound to a call, it checks the call (validate), gives the
 * argument defaults and sets up its value from a constant argument (setBuckets); made by an
 * aggregate (AggregateFunctionBase.newRowReader), it folds the rows of a window into a
 * RowAccumulator (fetchRow, accumulateEntry). A function overrides the steps it has.
 */
public class AbstractWindowFunction {

	private static final int ERROR_CODE = 393217;

	private final ColumnMetadata metadata;
	private QueryDialect dialect;
	private ExecutionEnvironment environment;
	private AggregateFunctionBase aggregate;
	private WindowFrame frame;
	private WindowSpecification window;

	public AbstractWindowFunction(QueryDialect dialect, ColumnMetadata metadata, ExecutionEnvironment environment) {
		this.dialect = dialect;
		this.metadata = metadata;
		this.environment = environment;
	}

	public AbstractWindowFunction(AggregateFunctionBase aggregate, ColumnMetadata metadata, WindowFrame frame) {
		this.aggregate = aggregate;
		this.metadata = metadata;
		this.frame = frame;
	}

	/** The metadata of the function's result column. */
	public ColumnMetadata getMetadata() {
		return metadata;
	}

	/** The window of the call's OVER clause, set when the call is bound. */
	public WindowSpecification getWindow() {
		return window;
	}

	public void setWindow(WindowSpecification window) {
		this.window = window;
	}

	/** The argument at index; null when the call has fewer arguments. */
	protected SqlExpression getOrDefaultArgument(ExpressionList params, int index, boolean aggregate) {
		return params.size() <= index ? null : (SqlExpression) params.getExpression(index);
	}

	/** Checks the call's scope, filter, OVER clause and DISTINCT flag; the base takes any. */
	public void validate(String fn, QueryNode scope, QueryNode filter, QueryNode over, boolean distinct) throws Exception {
	}

	/** Sets up the function's value from its constant argument; the base keeps it as it is. */
	protected SqlExpression setBuckets(SqlExpression winVals, ConstantValue value) throws Exception {
		return winVals;
	}

	protected void requireOver(String fn) throws ConfigException {
		throw ExceptionFactory.fromInfo(new ErrorInfo(ERROR_CODE, SettingsUtils.format("The function '{0}' requires an OVER clause", fn)));
	}

	protected void rejectDistinct(String fn) throws ConfigException {
		throw ExceptionFactory.fromInfo(new ErrorInfo(ERROR_CODE, SettingsUtils.format("DISTINCT is not allowed in the function '{0}'", fn)));
	}

	protected void rejectFrame(String fn) throws ConfigException {
		throw ExceptionFactory.fromInfo(new ErrorInfo(ERROR_CODE, SettingsUtils.format("A window frame is not allowed in the function '{0}'", fn)));
	}

	/**
	 * The rows from ordinalPosition on folded in order into the accumulator at the end of the rows
	 * (fetchRow past the last row); the base's accumulator there starts empty.
	 */
	protected RowAccumulator fetchRow(RowList rows, int ordinalPosition, boolean fwd) {
		if (rows.size() <= ordinalPosition) {
			return new RowAccumulator();
		}
		RowAccumulator accumulator = fetchRow(rows, rows.size(), fwd);
		try {
			for (int i = ordinalPosition; i < rows.size(); i++) {
				accumulateEntry(accumulator, rows.get(i));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return accumulator;
	}

	/** Folds one entry into the accumulator; the base leaves it unchanged. */
	protected DataValue accumulateEntry(RowAccumulator seed, DataValue entry) throws Exception {
		return seed;
	}
}
