package AlraVex;

// The result set that a MetadataResultSetFactory builds.
public interface MetadataResultSet {
}
