package AlraVex;

/**
 * The namespace a rewrite rule works in (the catalog and schema of its statements).
 */
public class NamespaceDescription {
}
