/*
 * Base column descriptor that stores a type name, width, decimals and display size given at
 * construction and returns them unchanged, with getWidth ignoring its arguments. Subclasses report
 * unsigned, case-insensitive and searchable unless they override those methods.
 */
package AlraVex;

abstract class AbstractNamedTypeInfo implements ColumnDescriptor {
  private final String typeName;
  private final int width;
  private final int decimals;
  private final int displaySize;

  public AbstractNamedTypeInfo(String typeName, int width, int decimals, int displaySize) {
    this.typeName = typeName;
    this.width = width;
    this.decimals = decimals;
    this.displaySize = displaySize;
  }

  @Override
  public String getTypeName() {
    return typeName;
  }

  @Override
  public int getWidth(Object[] args) {
    return width;
  }

  @Override
  public int getDisplaySize() {
    return displaySize;
  }

  @Override
  public int getDecimals() {
    return decimals;
  }

  @Override
  public boolean isSigned() {
    return false;
  }

  @Override
  public boolean isCaseSensitive() {
    return false;
  }

  @Override
  public boolean isSearchable() {
    return true;
  }
}
