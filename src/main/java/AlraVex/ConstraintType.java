package AlraVex;

public enum ConstraintType {
	PRIMARY_KEY,
	UNIQUE
}
