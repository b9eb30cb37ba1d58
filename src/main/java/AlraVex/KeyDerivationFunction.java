package AlraVex;

// A function that derives a number of bytes from a seed.
public abstract class KeyDerivationFunction {

	public abstract byte[] deriveBytes(byte[] seed, int length) throws CryptoException;
}
