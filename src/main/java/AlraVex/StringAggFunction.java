package AlraVex;

/**
 * Declares STRING_AGG; evaluate returns null, so its value is produced elsewhere.
 */
class StringAggFunction extends FunctionBase {

    public StringAggFunction(boolean useVarChar) {
        super("STRING_AGG", 12, useVarChar);
    }

    @Override
    public Object evaluate(ValueSource target, Object[] params) throws Exception {
        return null;
    }
}
