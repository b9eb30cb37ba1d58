package AlraVex;

/**
 * Settings preset that initializes with 7, 5 and false and sets level to 3.
 */
class DefaultSettings extends SettingsBase
{

    public DefaultSettings()
    {
        initialize(7, 5, false);
        level = 3;
    }
}
