package AlraVex;

class DefaultSpannerSettings extends DriverSettings
{
  /**
   * Creates a new <code>DefaultSpannerSettings</code> instance.
   */
  public DefaultSpannerSettings()
  {
    // Fixed driver settings plus mode 3.
    configure(26, 1, false);
    mode = 3;

  }

}
