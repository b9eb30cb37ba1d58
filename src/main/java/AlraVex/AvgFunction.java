/*
 * Declares the AVG aggregate; evaluate converts the first argument to a double with 0.0 as
 * default, and returns Integer 0 when there are no arguments.
 */
package AlraVex;

public class AvgFunction extends AggregateFunction
{
  public AvgFunction(boolean distinct)
  {
    super("AVG", -99, distinct);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    if ((args != null) && (args.length > 0))
      return ValueConverter.toDouble(args[0], 0.0D);
    return Integer.valueOf(0);
  }
}
