package AlraVex;

import java.util.concurrent.Callable;

/**
 * Runs work on a plan, one run of a plan at a time.
 */
public class PlanExecutor {

	public static PlanResult run(PlanBuilder plan, Callable<PlanResult> work) throws Exception {
		synchronized (plan) {
			return work.call();
		}
	}
}
