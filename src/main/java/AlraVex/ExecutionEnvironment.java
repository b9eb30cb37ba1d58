package AlraVex;

// The environment a query is bound and run in.
public interface ExecutionEnvironment {
}
