package AlraVex;

// The base of the parsers of one EDI dialect: the dialect gives its delimiters, segment layouts
// and the header fields; the base keeps the delimiters and the type of the message being read.
abstract class AbstractEdiParser {

	// The tags of the dialect's service segments.
	protected String[] segmentNames;
	// The type of the message being read, as the last message header gave it.
	String messageType;
	private Delimiters delimiters;

	// Starts a new interchange.
	public void reset() {
		messageType = null;
	}

	// Lets go of the delimiters; they are made again when next needed.
	public void release() {
		delimiters = null;
	}

	protected void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	// The dialect's delimiters, as initDelimiters sets them.
	protected Delimiters getDelimiters() {
		if (delimiters == null) {
			delimiters = new Delimiters();
			initDelimiters(delimiters);
		}
		return delimiters;
	}

	public abstract int getSyntaxVersion();

	public abstract void initDelimiters(Delimiters delimiters);

	public abstract String getRecipientId(Segment segment);

	public abstract String getInterchangeControlNumber(Segment segment);

	public abstract String getSyntaxIdentifier(Segment segment);

	public abstract String getSenderId(Segment segment);

	// Takes what the dialect needs from a message header segment.
	public abstract void processMessageHeader(Segment segment);

	public abstract String getVersion();

	// Reads the interchange header; firstSegment is the document's start, already read.
	public abstract Segment parseHeader(SegmentSource reader, String firstSegment) throws DriverException;

	// The layout of a service segment, or null.
	public abstract SegmentDefinition getSegmentDefinition(String segID);

	public abstract String getApplicationReference(Segment segment);

	public abstract boolean isStrict();

	public abstract void prepareInterchangeHeader(Segment message);

	public abstract void prepareGroupHeader(Segment message);

	public abstract void prepareMessageHeader(SegmentInfo mhd, String actualID, Segment message);

	public abstract void prepareMessageTrailer(Segment message);
}
