package AlraVex;

/**
 * Makes plans.
 */
public class PlanUtil {

	/**
	 * A new plan for the session.
	 */
	public static PlanBuilder createPlan(ConnectionState session) {
		return new PlanBuilder(session);
	}
}
