/*
 * Builds a metadata result set for a catalog, schema, table and uid.
 */
package AlraVex;

public interface MetadataResultSetFactory
{
	MetadataResultSet create(String catalog, String schema, String table, String uid) throws Exception;

}
