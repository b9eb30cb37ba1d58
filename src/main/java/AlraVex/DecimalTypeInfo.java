package AlraVex;

class DecimalTypeInfo extends AbstractTypeInfo {
	public DecimalTypeInfo() {
		// Initialized with 10 and 4 and false; typeCode 3 is the JDBC DECIMAL type.
		initialize(10, 4, false);
		typeCode = 3;
	}

}
