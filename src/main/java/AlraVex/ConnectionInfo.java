package AlraVex;

// Information about a connection; DigestParameters names it as its random source.
public class ConnectionInfo {
}
