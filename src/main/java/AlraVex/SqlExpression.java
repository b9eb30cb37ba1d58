package AlraVex;

// An expression of a bound query, as the planner passes it to functions.
public abstract class SqlExpression {
}
