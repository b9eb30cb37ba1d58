package AlraVex;

/**
 * The planner's view of a statement: the schema provider and rule options it plans with, the
 * analysis of what the server can run, and running the plan for a row. The analysis and the run
 * belong to the engine that plans the statement.
 */
public abstract class PlanContext {
	private final Object schemaProvider;
	private final RuleOptions options;

	PlanContext(Object schemaProvider, RuleOptions options) {
		this.schemaProvider = schemaProvider;
		this.options = options;
	}

	public Object getSchemaProvider() {
		return schemaProvider;
	}

	RuleOptions getOptions() {
		return options;
	}

	public abstract RewriteResult analyze(ConnectionState request) throws Exception;

	/**
	 * Runs the plan for the given row; shared when the session may run other plans meanwhile.
	 */
	public abstract PlanResult execute(ConnectionState session, int row, boolean shared) throws Exception;
}
