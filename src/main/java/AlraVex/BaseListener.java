package AlraVex;

/**
 * Receives a component's error and property events; the default handlers ignore them.
 */
class BaseListener {
	protected final Object target;
	protected final Object source;

	public BaseListener(Object target, Object source) {
		this.target = target;
		this.source = source;
	}

	public void onError(int errorCode, String errorMessage) {
	}

	public void onProperty(String prop, String value) {
	}

	public void onPropertyCount(String prop, String value, int count) {
	}
}
