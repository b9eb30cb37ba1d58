/*
 * Evaluates a SQL CASE over a flat argument array: an optional operand at index 0, then WHEN/THEN
 * pairs from index 1, then an ELSE value last when the array length is even.
 */
package AlraVex;

public class CaseFunction extends AbstractFunction {
	private boolean m_nullable;
	private static ValueComparer valueComparer = new ValueComparer();
	
	public CaseFunction(boolean nullable) {
		super("CASE", -99, 1, 255);
		m_nullable = nullable;
	}
	
	public CaseFunction() {
		this(false);
	}
	
	@Override
	public boolean isNullable() {
		return m_nullable;
	}
	
	@Override
	public Object evaluate(ValueSource expr, Object[] params) throws Exception {
		Object retVal = null;
		int iLimit = 0;
		
		if(params.length > 0) {
			
			// Even length means a trailing ELSE. For example, 6 arguments give the pairs (1,2) and
			// (3,4) plus ELSE at 5, so iLimit is 4.
			boolean bHasElse = (params.length % 2 == 0);
			iLimit = (bHasElse) ? params.length - 2 : params.length - 1;

			// A null operand selects the searched form, where each WHEN value is itself a
			// condition.
			if(params[0] == null) { // Searched CASE expression
				
				for(int i = 1; i <= iLimit; i += 2) {

					boolean bMatched = false;
					
					// A null or unparsable condition counts as false.
					try { bMatched = SettingsUtils.toBoolean(params[i].toString(), false); } catch(Exception e) {}
					
					if (bMatched) {
						retVal = params[i+1];
						iLimit = -1;
						break;
					}
				}
					
			} else { // Simple CASE expression
			
				Object origValue = params[0];

				for(int i = 1; i <= iLimit; i += 2) {
					
					boolean bMatched = valueComparer.matches(origValue, params[i], ComparisonOperator.EQUAL);

					if (bMatched) {
						retVal = params[i+1];
						iLimit = -1;
						break;
					}
				}
			}
			
			// A match sets iLimit to -1. With a single argument the loop never runs, and the
			// result is null.
			if (iLimit >= 0) { // no branch matched: ELSE value, if any
				retVal = (bHasElse) ? params[params.length - 1] : null;
			}
		}

		return retVal;
	}
}
