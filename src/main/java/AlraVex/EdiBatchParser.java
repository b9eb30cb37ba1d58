/*
 * Parses the header of an EDI batch interchange whose segments are STX, BAT, MHD, MTR, EOB and
 * END. It uses + between elements, : between components, ' as the segment terminator and ? as the
 * release character. parseHeader requires the first segment to start with STX, runs the shared
 * SegmentReader against the STX definition and returns the header it built. Definitions exist only
 * for STX, BAT, EOB and END. The syntax identifier and sender are read from STX and the message
 * type from MHD, while recipient, control number, version and application reference are returned
 * as empty strings.
 */
package AlraVex;

class EdiBatchParser extends AbstractEdiParser
{
  private SegmentReader parserState;
  private SegmentDefinition stxSegment;
  private SegmentDefinition batSegment;
  private SegmentDefinition eobSegment;
  private SegmentDefinition endSegment;

  /**
   * The reader is created before configureSegment runs, and the four definitions are filled once
   * here and reused for every parse.
   */
  public EdiBatchParser()
  {
    parserState = new SegmentReader();
    stxSegment = new SegmentDefinition();
    batSegment = new SegmentDefinition();
    eobSegment = new SegmentDefinition();
    endSegment = new SegmentDefinition();
    parserState.setListener( null );
    segmentNames = new String[] { "STX", "BAT", "MHD", "MTR", "EOB", "END" };
    configureSegment( "STX", stxSegment );
    configureSegment( "BAT", batSegment );
    configureSegment( "EOB", eobSegment );
    configureSegment( "END", endSegment );
  }

  /**
   * The listener is cleared again after the base reset, so no listener is left on the reader after
   * a reset.
   */
  @Override
  public void reset()
  {
    super.reset();
    parserState.setListener( null );
  }

  @Override
  public int getSyntaxVersion()
  {
    return 3;
  }

  @Override
  public void release()
  {
    super.release();
    parserState.release();
  }

  @Override
  public void initDelimiters( Delimiters delimiters )
  {
    delimiters.setElementSeparator( '+' );
    delimiters.setSegmentTerminator( '\'' );
    delimiters.setComponentSeparator( ':' );
    delimiters.setRepetitionSeparator( '\0' );
    delimiters.setReleaseCharacter( '?' );
    delimiters.setTagSeparator( '=' );
  }

  @Override
  public String getRecipientId( Segment segment )
  {
    return "";
  }

  @Override
  public String getInterchangeControlNumber( Segment segment )
  {
    return "";
  }

  /**
   * Element 0 of the STX segment is returned as the syntax identifier.
   */
  @Override
  public String getSyntaxIdentifier( Segment segment )
  {
    return segment.getElementValue( 0 );
  }

  /**
   * Element 1 is read as a composite when it has components, taking the first one, and as a plain
   * value otherwise, so both SENDER and SENDER:NAME yield SENDER.
   */
  @Override
  public String getSenderId( Segment segment )
  {
    SegmentElement element = segment.getElement( 1 );
    if( element.getComponentCount() <= 0 )
      return element.getValue();
    else
      return element.getComponent( 0 ).getValue();
  }

  @Override
  public void processMessageHeader( Segment segment )
  {
    // MHD element 1 is the message type and its version (e.g. ORDHDR:9); the type is the first
    // component and is set only when the element has both.
    if( "MHD".equals( segment.getTag() ) )
    {
      SegmentElement element = segment.getElement( 1 );
      if( element.getComponentCount() >= 2 )
        setMessageType( element.getComponent( 0 ).getValue() );
    }
  }

  @Override
  public String getVersion()
  {
    return "";
  }

  @Override
  public Segment parseHeader( SegmentSource reader, String firstSegment )
    throws DriverException
  {
    return parseSegments( reader, firstSegment );
  }

  /**
   * MHD and MTR appear in segmentNames but have no definition here, so they and any unknown tag
   * return null.
   */
  @Override
  public SegmentDefinition getSegmentDefinition( String segID )
  {
    if( "STX".equals( segID ) )
      return stxSegment;
    if( "BAT".equals( segID ) )
      return batSegment;
    if( "EOB".equals( segID ) )
      return eobSegment;
    if( "END".equals( segID ) )
      return endSegment;
    else
      return null;
  }

  @Override
  public String getApplicationReference( Segment segment )
  {
    return "";
  }

  @Override
  public boolean isStrict()
  {
    return false;
  }

  @Override
  public void prepareInterchangeHeader( Segment message )
  {
    message.setDefinition( getSegmentDefinition( "STX" ) );
  }

  @Override
  public void prepareGroupHeader( Segment message )
  {
    message.setDefinition( getSegmentDefinition( "BAT" ) );
  }

  /**
   * The tag comes from the first name of the given info when there is one and defaults to MHD.
   */
  @Override
  public void prepareMessageHeader( SegmentInfo mhd, String actualID, Segment message )
  {
    if( mhd != null )
      message.setTag( mhd.getName( 0 ) );
    else
      message.setTag( "MHD" );
  }

  @Override
  public void prepareMessageTrailer( Segment message )
  {
  }

  /**
   * A first segment not starting with STX fails with error 1099 before the reader is touched. The
   * reader is then reset, given the delimiters and the STX header definition, read and finished,
   * and only after that is the header taken from it.
   */
  private Segment parseSegments( SegmentSource reader, String firstSegmentID )
    throws DriverException
  {
    if( !firstSegmentID.startsWith( "STX" ) )
      throw new DriverException( 1099, "Could not locate STX segment. Make sure the Encoding set matches the document encoding." );
    Delimiters delimiters = getDelimiters();
    parserState.reset();
    parserState.setDelimiters( delimiters );
    parserState.setHeaderDefinition( getSegmentDefinition( "STX" ) );
    parserState.read( reader, firstSegmentID );
    parserState.finish();
    return parserState.getHeader();
  }

  /**
   * Only STX gets composites and several elements. Through the condition below, END is the only
   * other segment that receives an element, so BAT and EOB keep just their name and tag.
   */
  private void configureSegment( String segID, SegmentDefinition segment )
  {
    segment.setName( segID );
    segment.setTag( segID );
    CompositeDefinition topLevelGroup = null;
    if( "STX".equals( segID ) )
    {
      segment.addComposite( "STX1", false );
      topLevelGroup = segment.getComposite( 0 );
      topLevelGroup.addComponent( 1, 0, -1, false );
      topLevelGroup.addComponent( 3, 1, 1, false );
      segment.addComposite( "STX2", false );
      topLevelGroup = segment.getComposite( 1 );
      topLevelGroup.addComponent( 3, 0, -1, true );
      topLevelGroup.addComponent( 3, 0, -1, true );
      segment.addComposite( "STX3", false );
      topLevelGroup = segment.getComposite( 2 );
      topLevelGroup.addComponent( 3, 0, -1, false );
      topLevelGroup.addComponent( 3, 0, -1, true );
      segment.addComposite( "STX4", false );
      topLevelGroup = segment.getComposite( 3 );
      topLevelGroup.addComponent( 5, 6, 6, false );
      topLevelGroup.addComponent( 6, 6, 6, true );
      segment.addElement( "STX5", 3, 0, -1, false );
      segment.addElement( "STX6", 3, 0, -1, true );
      segment.addElement( "STX7", 3, 0, -1, true );
      segment.addElement( "STX8", 3, 1, 1, true );
    } else
    if( !EdiStrings.isSame( segID, "BAT" ) && !EdiStrings.isSame( segID, "EOB" ) && EdiStrings.isSame( segID, "END" ) )
      segment.addElement( "END1", 4, 1, 5 );
  }
}
