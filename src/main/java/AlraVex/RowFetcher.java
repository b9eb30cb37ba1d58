/*
 * Fetches one row by running the plan context inside a fresh plan builder, which is marked READY
 * first. The fetch is non-exclusive unless exclusive was set.
 */
package AlraVex;

public class RowFetcher {
  private ConnectionState session;
  private PlanContext planContext;
  private boolean exclusive;
  public RowFetcher(PlanContext planContext, ConnectionState session, boolean exclusive) {
    this.session = session;
    this.planContext = planContext;
    this.exclusive = exclusive;
  }

  public PlanResult fetchRow(int row) throws Exception {
    PlanBuilder planBuilder = PlanUtil.createPlan(session);
    return PlanExecutor.run(planBuilder, () -> {
      planBuilder.setState(session, PlanStates.READY);
      return planContext.execute(session, row, !exclusive);
    });
  }
}
