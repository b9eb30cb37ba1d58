package AlraVex;

// The SQL dialect a query is bound in.
public interface QueryDialect {
}
