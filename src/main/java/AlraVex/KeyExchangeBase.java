package AlraVex;

import java.math.BigInteger;

// A key exchange: each side gives its public value, takes the peer's and computes the shared secret.
abstract class KeyExchangeBase {

	// The key length in bits.
	protected int keyLength;
	// The TLS named group id, when one was set.
	protected int namedCurve;

	public abstract void setPeerSecret(BigInteger peerSecret);

	public abstract void setSecret(BigInteger secret);

	public abstract byte[] getPublicValue();

	public abstract byte[] getPublicValueCopy();

	public abstract byte[] getSecret();

	public abstract void setCurve(int curveId) throws CryptoException;

	public abstract byte[] getSharedSecret();

	public abstract void reset();

	public abstract void setPeerPublicValue(byte[] value);
}
