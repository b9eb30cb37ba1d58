/*
 * Typed list of foreign-key entries over AbstractColumnList; the base class's untyped
 * getColumnNameOf and compare hooks cast their arguments and forward to keyOf and compareItems,
 * which here return null and 0.
 */
package AlraVex;

public class ForeignKeyList extends AbstractColumnList<ForeignKeyEntry> {
   public ForeignKeyList() {
      super(new ForeignKeyEntry[0]);
   }

   public ForeignKeyEntry[] toArray() {
      return this.items.toArray(new ForeignKeyEntry[this.items.size()]);
   }

   public int compareItems(ForeignKeyEntry first, ForeignKeyEntry second) {
      return 0;
   }

   protected String keyOf(ForeignKeyEntry entry) {
      return null;
   }

   @Override
   protected String getColumnNameOf(Object item) {
      return keyOf((ForeignKeyEntry) item);
   }

   @Override
   public int compare(Object item, Object other) {
      return compareItems((ForeignKeyEntry) item, (ForeignKeyEntry) other);
   }
}
