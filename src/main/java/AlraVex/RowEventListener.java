/*
 * Callback for rows paired with alias context, expression and column metadata; row errors arrive
 * with a boolean array the listener can write into.
 */
package AlraVex;

public abstract interface RowEventListener
{
  public abstract void onRow(Row row, AliasContext aliasContext, ExpressionItem expression, ColumnMetadata column);

  public abstract void onRowError(Row row, AliasContext aliasContext, ExpressionItem expression, ProviderException error, boolean[] handled);
}
