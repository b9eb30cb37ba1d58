package AlraVex;

/**
 * Settings preset that initializes with 7, 5 and false and sets format to 3.
 */
class DefaultSettings extends AbstractTypeInfo
{

    public DefaultSettings()
    {
        initialize(7, 5, false);
        format = 3;
    }
}
