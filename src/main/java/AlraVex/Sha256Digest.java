/*
 * Binds DigestAlgorithm to the algorithm name SHA256, with an optional digest array.
 */
package AlraVex;

public class Sha256Digest
extends DigestAlgorithm
{
  public Sha256Digest()
    throws CryptoException
  {
    this(null);
  }

  public Sha256Digest(byte[] digest)
    throws CryptoException
  {
    super("SHA256", digest);
  }
}
