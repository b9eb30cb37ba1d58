package AlraVex;

class ByteFormatter extends AbstractTypeInfo {
	/**
	 * kind is set after setType, so setType's own settings cannot override it.
	 */
	public ByteFormatter() {
		setType(11, 4, false);
		kind = 3;
	}

	@Override
	public String toString() {
		// Called for its effect of filling buffer with the header; the returned string is ignored.
		super.toString();

		byte[] b = getBytes();

		// Only the first getLength() bytes are printed, each after a ", " separator.
		for (int i = 0; i < getLength(); i++) {
			buffer.append(", ");
			buffer.append(HexUtil.toHex(b[i]));
		}
		
		return buffer.getText();
	}
}
