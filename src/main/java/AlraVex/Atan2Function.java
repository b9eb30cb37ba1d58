package AlraVex;

public class Atan2Function extends BaseFunction
			implements ScalarFunction {
	@Override
	public String evaluate( String[] args )
		throws ProviderException {
		// Any count other than two arguments is rejected before parsing.
		if ( args.length != 2 ) {
			throw (ErrorFactory.create( ( "ATN2" ),
								   ( "Two parameters are required." ),
								   new Object[0] ));
		}
		double[] parsed = new double[1];
		if ( !NumberParser.tryParse( args[0], ( parsed ) ) ) {
			NumberParser.reportInvalid( ( "ATN2" ), ( args[0] ) );
		}
		// The first argument is y and the second x; atan2 takes either sign.
		// The single-slot array is reused for both values, so the first must be copied out before
		// the second parse.
		double y = parsed[0];
		if ( !NumberParser.tryParse( args[1], ( parsed ) ) ) {
			NumberParser.reportInvalid( ( "ATN2" ), ( args[1] ) );
		}
		double x = parsed[0];
		// Joining with "" gives Java's double text, for example atan2(1, 1) is
		// "0.7853981633974483".
		return ( "" + Math.atan2(( y ), ( x )) );
	}
}
