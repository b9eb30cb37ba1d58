/*
 * Named string settings with boolean lookup, writable values and the owning connection.
 */
package AlraVex;

public interface ConnectionSettings2
{
    String getProperty(String name);
    boolean getBooleanProperty(String name, boolean defaultValue);

    void setProperty(String name, String value);

    ProviderConnection getConnection();
}
