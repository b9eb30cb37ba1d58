/*
 * Contract for reading column values at a RowCursor, by JDBC type or as text.
 */
package AlraVex;

interface RowSource
{
    boolean isOpen();

    Object readValue(RowCursor cursor, int jdbcType) throws Exception;

    String readString(RowCursor cursor) throws Exception;

    ColumnMetadata getMetadata() throws Exception;
}
