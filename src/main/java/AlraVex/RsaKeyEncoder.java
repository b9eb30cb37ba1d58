/*
 * Key encoder that adds RSA settings through an RsaDelegate: the setters only forward to the
 * delegate, and encode decides whether the delegate or the base encoder supplies the result.
 */
package AlraVex;

public class RsaKeyEncoder extends BaseKeyEncoder
{
  RsaDelegate delegate;

  public RsaKeyEncoder(Object first, Object second)
  {
    super(first, second);
    this.delegate = new RsaDelegate(first, second);
  }

  public void setCryptoApiEnabled(boolean enabled)
  {
    this.delegate.setCryptoApiEnabled(enabled);
  }

  public void setHashAlgorithm(String algorithm)
  {
    this.delegate.setHashAlgorithm(algorithm);
  }

  public void setMgf1HashAlgorithm(String algorithm)
  {
    this.delegate.setMgf1HashAlgorithm(algorithm);
  }

  public void setPssRequired(boolean required)
  {
    this.delegate.setPssRequired(required);
  }

  @Override
  protected String encode(SecurityOptions options)
    throws DriverException
  {
    // There are three cases. If the options are read-only or set neither UseCryptoAPI nor
    // UseInternalSecurityAPI, any listed RSA option returns the delegate's result, and without one
    // the base result is returned. In every other case the delegate still encodes, but its result
    // is dropped and the base result returned.
    if ((options.isReadOnly()) || ((!options.has("UseCryptoAPI")) && (!options.has("UseInternalSecurityAPI"))))
    {
      if ((options.has("UseCryptoAPI")) || (options.has("UseInternalSecurityAPI")) || (options.has("UsePSS")) || (options.has("UseOAEP")) || (options.has("RequirePSS")) || (options.has("RequireOAEP")) || (options.has("OAEPRSAHashAlgorithm")) || (options.has("OAEPMGF1HashAlgorithm")) || (options.has("OAEPParams")))
        return this.delegate.encode(options);
      return super.encode(options);
    }
    this.delegate.encode(options);
    return super.encode(options);
  }
}
