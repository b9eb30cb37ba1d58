package AlraVex;

// Told of errors and properties.
interface NotificationListener {
	void notifyError(int errorCode, String errorMessage);

	void notifyProperty(String prop, String value);

	void notifyPropertyCount(String prop, String value, int count);
}
