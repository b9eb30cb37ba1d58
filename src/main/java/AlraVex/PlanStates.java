package AlraVex;

/**
 * The state of a plan for a session.
 */
public enum PlanStates {
	NEW,
	READY
}
