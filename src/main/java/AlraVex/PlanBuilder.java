package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * The plan of a statement for a session: its state and the mock statements of its parts.
 */
public class PlanBuilder {
	private ConnectionState session;
	private PlanStates state = PlanStates.NEW;
	private final List<MockStatement> rewrites = new ArrayList<MockStatement>();

	public PlanBuilder(ConnectionState session) {
		this.session = session;
	}

	public void setState(ConnectionState session, PlanStates state) {
		this.session = session;
		this.state = state;
	}

	/**
	 * Takes the mock statements of a partial rewrite into the plan.
	 */
	public void applyRewrites(RewriteResult plan, List<MockStatement> rewrites) {
		this.rewrites.addAll(rewrites);
	}
}
