package AlraVex;

public class Atan2Function extends BaseFunction
			implements ScalarFunction {
	/**
	 * @param stringArray 
	 */
	@Override
	public String evaluate( String[] stringArray )
		throws ProviderException {
		// Any count other than two arguments is rejected before parsing.
		if ( stringArray.length != 2 ) {
			throw (ErrorFactory.create( ( "ATN2" ),
								   ( "Two parameters are required." ),
								   new Object[0] ));
		}
		double[] doubleArray = new double[1];
		if ( !NumberParser.tryParse( stringArray[0], ( doubleArray ) ) ) {
			NumberParser.reportInvalid( ( "ATN2" ), ( stringArray[0] ) );
		}
		// The first argument is y and the second x; atan2 takes either sign.
		// The single-slot array is reused for both values, so the first must be copied out before
		// the second parse.
		double d = doubleArray[0];
		if ( !NumberParser.tryParse( stringArray[1], ( doubleArray ) ) ) {
			NumberParser.reportInvalid( ( "ATN2" ), ( stringArray[1] ) );
		}
		double d1 = doubleArray[0];
		// Joining with "" gives Java's double text, for example atan2(1, 1) is
		// "0.7853981633974483".
		return ( "" + Math.atan2(( d ), ( d1 )) );
	}
}
