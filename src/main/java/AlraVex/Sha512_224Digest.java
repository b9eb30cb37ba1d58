package AlraVex;

/**
 * SHA-512/224: the SHA-512 computation with a 224-bit output and its own initial hash values.
 */
public class Sha512_224Digest extends Sha512Base {

	public Sha512_224Digest() {
		outputBits = 224;
		// Calling reset here replaces the base initial state with the SHA-512/224 values.
		reset();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		Sha512_224Digest copy = new Sha512_224Digest();
		copyState(copy);
		return copy;
	}

	@Override
	public void reset() {
		// super.reset must run first, because the assignments below overwrite the state it sets.
		super.reset();
		state[0] = -8341449602262348382L;
		state[1] = 8350123849800275158L;
		state[2] = 2160240930085379202L;
		state[3] = 7466358040605728719L;
		state[4] = 1111592415079452072L;
		state[5] = 8638871050018654530L;
		state[6] = 4583966954114332360L;
		state[7] = 1230299281376055969L;
	}
}
