/*
 * Holds TableInfo catalogs in an AbstractColumnList and answers the list's hooks from each
 * catalog's name: lookup by name, null-aware ordering, and the value of the CatalogName field.
 */
package AlraVex;

public class CatalogList extends AbstractColumnList<TableInfo>
{
  public CatalogList(TableInfo[] catalogs)
  {
    super(catalogs);
  }

  public CatalogList()
  {
    super(new TableInfo[0]);
  }

  public TableInfo get(int index)
    throws ProviderException
  {
    return (TableInfo)getItem(index);
  }

  public TableInfo[] toArray()
    throws Exception
  {
    return this.items.toArray(new TableInfo[this.items.size()]);
  }

  /**
   * Scans in order and returns the first match or -1; an exception while reading one entry skips
   * that entry and the scan goes on.
   */
  public int indexOfName(String name)
  {
    int count = getCount();
    for (int i = 0; i < count; i++)
      try
      {
        if (SettingsUtils.equalsIgnoreCase(name, get(i).getName()))
          return i;
      }
      catch (Exception e)
      {
      }
    return -1;
  }

  /**
   * Orders by name with null entries first: compareCatalogs(null, c) is -1, compareCatalogs(c,
   * null) is 1, and two nulls are equal.
   */
  public int compareCatalogs(TableInfo first, TableInfo second)
  {
    if (first != null)
      if (second != null)
        return compare(first.getName(), second.getName());
      else
        return 1;
    if (second != null)
      return -1;
    return 0;
  }

  protected String getCatalogName(TableInfo catalog)
  {
    return catalog.getName();
  }

  /**
   * CatalogName is the only field that yields a value; any other field name gives an empty string.
   */
  protected String getCatalogNameIfMatches(TableInfo catalog, String field)
  {
    if (SettingsUtils.equalsIgnoreCase("CatalogName", field))
      return catalog.getName();
    return "";
  }

  @Override
  protected String getFieldValue(Object item, String field)
  {
    return getCatalogNameIfMatches((TableInfo)item, field);
  }

  @Override
  protected String getColumnNameOf(Object item)
  {
    return getCatalogName((TableInfo)item);
  }

  /**
   * Both arguments are cast to TableInfo, so other types throw ClassCastException.
   */
  @Override
  public int compare(Object first, Object second)
  {
    return compareCatalogs((TableInfo)first, (TableInfo)second);
  }
}
