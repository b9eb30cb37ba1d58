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
	 * @param string 
	 */
	public static boolean isParquetDriver ( String string ) {
		boolean bool = false;
		bool = !SettingsUtils.isEmpty(( string ))
			&& ( SettingsUtils.equalsIgnoreCase(( string ),( "parquet" ))
				|| SettingsUtils.equalsIgnoreCase(( string ),( "cdata.jdbc.parquet.ParquetDriver" )) );
		return (bool);
	}

	@Override
	public ConnectionInfo getConnectionInfo( ) {
		ConnectionInfo connectioninfo = null;
		connectioninfo = (super.getConnectionInfo( ));
		// Takes the base connection info and only turns on specialHandling for this driver.
		connectioninfo.specialHandling = true;
		return (connectioninfo);
	}
}
