package AlraVex;

import java.sql.Types;

/**
 * Declares STRING_AGG; evaluate returns null, so its value is produced elsewhere.
 */
class StringAggFunction extends FunctionBase {

    public StringAggFunction(boolean useVarChar) {
        super("STRING_AGG", Types.VARCHAR, useVarChar);
    }

    @Override
    public Object evaluate(ValueSource target, Object[] params) throws Exception {
        return null;
    }
}
