package AlraVex;

/**
 * A field holder: the strings start empty, the byte arrays share Constants.EMPTY_BYTES and the
 * numbers start at zero.
 */
class BinaryRecord {
	/** the text*/
	public String text         = "";
	/** the header*/
	public RecordHeader header = new RecordHeader( );
	/** the payload*/
	public byte[] payload      = Constants.EMPTY_BYTES;
	/** the timestamp*/
	public long timestamp      = 0L;
	/** the tag*/
	public String tag          = "";
	/** the count*/
	public int count           = 0;
	/** the checksum*/
	public byte[] checksum     = Constants.EMPTY_BYTES;
	/** the offset*/
	public long offset         = 0L;
	/** the extra*/
	public byte[] extra        = Constants.EMPTY_BYTES;
}
