package AlraVex;

// A constant of a bound query: its JDBC type and its value (an Integer for INTEGER, a Long for BIGINT...).
public class ConstantValue extends SqlExpression {

	private final int sqlType;
	private final Object value;

	public ConstantValue(int sqlType, Object value) {
		this.sqlType = sqlType;
		this.value = value;
	}

	public int getSqlType() {
		return sqlType;
	}

	public Object getValue() {
		return value;
	}
}
