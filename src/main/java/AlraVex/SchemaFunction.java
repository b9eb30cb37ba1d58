/*
 * Implements a SCHEMA function typed VARCHAR: evaluate treats the first argument as a schema name
 * and returns its definition from the registry. It returns null for no arguments, a null name or
 * an unknown schema.
 */
package AlraVex;

import java.sql.Types;

class SchemaFunction extends BaseFunction
{
    public SchemaFunction(FunctionContext context)
    {
        super(context, "SCHEMA", Types.VARCHAR, 1, 1);
    }

    @Override
    public Object evaluate(ValueSource row, Object[] parameterValues) throws Exception
    {
        if (parameterValues != null && parameterValues.length > 0)
        {
            // A non-String argument makes this cast throw ClassCastException.
            String schemaName = (String)parameterValues[0];
            if (schemaName != null)
            {
                Schema schema = registry.getSchema(schemaName);
                if (schema != null)
                    return schema.getDefinition();
            }
        }

        return null;
    }
}
