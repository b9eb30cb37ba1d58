/*
 * Adapts BaseListener callbacks to a NotificationListener. The constructor keeps the target only
 * when it implements that interface, and each override forwards its arguments unchanged.
 */
package AlraVex;

/**
 * Forwards notifications to the first object when it is a <code>NotificationListener</code>.
 */
class ForwardingListener extends BaseListener {
	private NotificationListener listener;

	public ForwardingListener(Object target, Object source) {
		super(target, source);
		if (target instanceof NotificationListener) {
			listener = (NotificationListener) target;
		}
	}

	@Override
	public void onError(int errorCode, String errorMessage) {
		// The listener is null when the target was not a NotificationListener, so every callback
		// then does nothing.
		if (listener != null) {
			listener.notifyError(errorCode, errorMessage);
		}
	}

	@Override
	public void onProperty(String prop, String value) {
		if (listener != null) {
			listener.notifyProperty(prop, value);
		}
	}

	@Override
	public void onPropertyCount(String prop, String value, int count) {
		if (listener != null) {
			listener.notifyPropertyCount(prop, value, count);
		}
	}

}
