package AlraVex;

// Where an error comes from: the SQL a user gave, or the driver's core.
public enum ErrorCategory {
	SQL,
	CORE
}
