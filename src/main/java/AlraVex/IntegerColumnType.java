/*
 * Column type info whose values are set by setInfo and scale in the constructor.
 */
package AlraVex;

class IntegerColumnType extends AbstractTypeInfo {
  public IntegerColumnType() {
    setInfo(23, 4, false);
    scale = 3;
  }
}
