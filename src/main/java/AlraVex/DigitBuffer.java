/*
 * Holds a name with low, high, current and step values, prefix and suffix text, two flags and an
 * eight-byte buffer that the constructor fills through DigitUtils.copyDigits.
 */
package AlraVex;

class DigitBuffer {
	public String name;
	public long lowValue;
	public long highValue;
	public long currentValue;
	public long stepValue;
	public byte[] buffer;
	public String prefix = "";
	public String suffix = "";
	public boolean enabled = false;
	public boolean closed = false;

	public DigitBuffer() {
		this.buffer = new byte[8];
		this.setDigits(new byte[]{54, 52, 52});
	}

	void setDigits(byte[] newbuffer) {
		DigitUtils.copyDigits(newbuffer, this.buffer);
	}

	// Sets the lowest bit of each non-zero digit at positions 4 to 6.
	void forceOddDigits() {
		// Each byte is read as 48 plus a value, so a byte of 48 plus 4 becomes 48 plus 5, and a
		// byte of 48 stays unchanged.
		if (this.buffer[4] - 48 > 0) {
			this.buffer[4] = (byte)(48 + (this.buffer[4] - 48 | 1));
		}

		if (this.buffer[5] - 48 > 0) {
			this.buffer[5] = (byte)(48 + (this.buffer[5] - 48 | 1));
		}

		if (this.buffer[6] - 48 > 0) {
			this.buffer[6] = (byte)(48 + (this.buffer[6] - 48 | 1));
		}

	}
}
