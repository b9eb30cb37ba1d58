package AlraVex;

class DecimalTypeInfo extends AbstractTypeInfo {
	public DecimalTypeInfo() {
		// Sub-packet type 10, value 4, not critical; typeCode is 3 as in the other sub-packets.
		initialize(10, 4, false);
		typeCode = 3;
	}

}
