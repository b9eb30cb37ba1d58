package AlraVex;

/**
 * What running a plan for one row gives.
 */
public class PlanResult {
}
