/*
 * Driver support that flags Parquet connections for special handling and recognises Parquet driver
 * names.
 */
package AlraVex;

public class ParquetDriverSupport extends BaseDriver {

	/**
	 * @param providerconnection 
	 */
	public ParquetDriverSupport(
		ProviderConnection providerconnection
	) {
		super(( providerconnection ));
	}

	/**
	 * @param driverName 
	 */
	public static boolean isParquetDriver ( String driverName ) {
		// Empty names give false. Any other name matches when it equals "parquet" or the full
		// driver class name, ignoring case, so "PARQUET" returns true.
		return !SettingsUtils.isEmpty(( driverName ))
			&& ( SettingsUtils.equalsIgnoreCase(( driverName ),( "parquet" ))
				|| SettingsUtils.equalsIgnoreCase(( driverName ),( "cdata.jdbc.parquet.ParquetDriver" )) );
	}

	@Override
	public ConnectionInfo getConnectionInfo( ) {
		ConnectionInfo connectioninfo = null;
		connectioninfo = (super.getConnectionInfo( ));
		// The info object returned by super is changed in place before it is returned.
		connectioninfo.specialHandling = true;
		return (connectioninfo);
	}
}
