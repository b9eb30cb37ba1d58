package AlraVex;

/**
 * Stand-in for the product's licence component (licence text, serial number, runtime info of a
 * held licence). The real component can't be had here: this one holds no licence and refuses
 * every request for one; there is no key and nothing passes it.
 */
public class ProductLicense {

	public static String getLicenseText() {
		return "No licence is installed.";
	}

	/** Always refuses: there is no licence, so there is no serial number. */
	public static String getSerialNumber(boolean[] flags, boolean[] moreFlags, int[] numbers) throws Exception {
		throw new Exception("No licence is installed.");
	}

	/** No licence, so no runtime info. */
	public static RuntimeInfo getRuntimeInfo() {
		return null;
	}
}
