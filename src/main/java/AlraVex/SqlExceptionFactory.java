/*
 * A single-method factory that turns a ConfigException into a SQLException.
 */
package AlraVex;

import java.sql.SQLException;

public interface SqlExceptionFactory
{
	SQLException create(ConfigException ce);
}
