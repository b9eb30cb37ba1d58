/*
 * Functional interface that reduces an array of doubles to one double and may throw.
 */
package AlraVex;

interface DoubleArrayFunction
{
  double apply(double[] values)
    throws Exception;
}
