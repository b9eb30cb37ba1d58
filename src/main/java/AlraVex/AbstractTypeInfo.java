package AlraVex;

/**
 * Base of the OpenPGP signature sub-packets (RFC 4880 5.2.3): the sub-packet type with the value
 * and flag given with it, and the format. Only what DefaultSettings and DefaultSpannerSettings
 * use; the packet reading and writing come with the OpenPGP part.
 */
class AbstractTypeInfo {

	int type;
	int value;
	boolean critical;
	protected int format;

	protected void initialize(int type, int value, boolean critical) {
		this.type = type;
		this.value = value;
		this.critical = critical;
	}
}
