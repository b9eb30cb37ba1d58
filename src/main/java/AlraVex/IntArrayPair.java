/*
 * Mutable pair of public int arrays, each created with 16 elements.
 */
package AlraVex;

class IntArrayPair
{
  public int[] first = new int[16];
  public int[] second = new int[16];
}
