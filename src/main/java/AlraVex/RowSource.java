package AlraVex;

interface RowSource
{
    boolean isOpen();

    /**
     * jdbcType selects the Java type that the value is returned as.
     */
    Object readValue(RowCursor gsr, int jdbcType) throws Exception;

    String readString(RowCursor gsr) throws Exception;

    ForeignKeyInfo getMetadata() throws Exception;
}
