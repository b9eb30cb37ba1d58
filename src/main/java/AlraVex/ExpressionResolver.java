package AlraVex;

/**
 * canResolve is meant to be checked before resolve is called.
 */
public interface ExpressionResolver {
    public DataPage resolve(ExpressionItem expression) throws Exception;
    public boolean canResolve(ExpressionItem expression);
}
