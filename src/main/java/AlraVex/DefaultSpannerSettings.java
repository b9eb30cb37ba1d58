package AlraVex;

class DefaultSpannerSettings extends AbstractTypeInfo
{
  /**
   * Creates a new <code>DefaultSpannerSettings</code> instance.
   */
  public DefaultSpannerSettings()
  {
    // Fixed driver settings plus format 3.
    initialize(26, 1, false);
    format = 3;

  }

}
