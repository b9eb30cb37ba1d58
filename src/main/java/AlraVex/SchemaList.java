/*
 * List of SchemaInfo entries built on AbstractColumnList, overriding its getFieldValue,
 * getColumnNameOf and compare hooks. Lookups compare catalog and schema names through
 * SettingsUtils.equalsIgnoreCase, and ordering compares the catalog name first and the schema name
 * second.
 */
package AlraVex;

public class SchemaList extends AbstractColumnList
{
  public SchemaList(SchemaInfo descriptors[])
  {
    super(descriptors);
  }

  public SchemaList()
  {
    super(new SchemaInfo[0]);
  }

  public SchemaInfo getDescriptor(int index)
    throws ProviderException
  {
    return (SchemaInfo)getItem(index);
  }

  public SchemaInfo[] toDescriptorArray()
    throws Exception
  {
    return (SchemaInfo[])items.toArray(new SchemaInfo[items.size()]);
  }

  /**
   * Returns the index of the first entry whose catalog and schema both match, or -1 if none does.
   * An entry that throws on access is skipped.
   */
  public int indexOfDescriptor(String catalog, String schema)
  {
    int bound = getCount();
    for (int i = 0; i < bound; i++)
      try
      {
        SchemaInfo desc = getDescriptor(i);
        if (SettingsUtils.equalsIgnoreCase(catalog, desc.getCatalogName())
          && SettingsUtils.equalsIgnoreCase(schema, desc.getSchemaName()))
          return i;
      }
      catch (Exception ignored)
      {
      }
    return -1;
  }

  /**
   * A null descriptor sorts before any non-null one, and two nulls compare as equal.
   */
  public int compareDescriptors(SchemaInfo first, SchemaInfo second)
  {
    if (first != null)
    {
      if (second != null)
      {
        int compareCatalogs = compare(first.getCatalogName(), second.getCatalogName());
        if (compareCatalogs != 0)
          return compareCatalogs;
        else
          return compare(first.getSchemaName(), second.getSchemaName());
      } else
      {
        return 1;
      }
    } else
    if (second != null)
    {
      return -1;
    } else
    {
      return 0;
    }
  }

  protected String nameOf(SchemaInfo schema)
  {
    return schema.getSchemaName();
  }

  /**
   * Only CatalogName and SchemaName are recognised part names; any other name yields an empty
   * string.
   */
  protected String getNamePart(SchemaInfo schema, String partName)
  {
    if (SettingsUtils.equalsIgnoreCase("CatalogName", partName))
      return schema.getCatalogName();
    if (SettingsUtils.equalsIgnoreCase("SchemaName", partName))
      return schema.getSchemaName();
    else
      return "";
  }

  @Override
  protected String getFieldValue(Object schema, String partName)
  {
    return getNamePart((SchemaInfo)schema, partName);
  }

  @Override
  protected String getColumnNameOf(Object schema)
  {
    return nameOf((SchemaInfo)schema);
  }

  @Override
  public int compare(Object obj1, Object obj2)
  {
    return compareDescriptors((SchemaInfo)obj1, (SchemaInfo)obj2);
  }
}
