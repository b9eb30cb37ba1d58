/*
 * Implements the one-argument SQL ACOS function, typed as DOUBLE: a null argument gives null, and
 * so does any value outside -1 to 1.
 */
package AlraVex;

import java.sql.Types;

public class AcosFunction extends MathFunction
{
  public AcosFunction()
  {
    super("ACOS", Types.DOUBLE, 1, 1);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);
    if (isNull(args[0]))
      return null;
    double value = ValueConverter.toDouble(args[0], -2.0D);
    if (!(-1.0D > value) && !(value > 1.0D))
      return toResult(Math.acos(value));
    return null;
  }
}
