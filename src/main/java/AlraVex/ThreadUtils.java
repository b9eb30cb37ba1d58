package AlraVex;

/**
 * Thread helpers.
 */
public class ThreadUtils {

	/**
	 * Takes an interrupt that came during a wait the caller does not give up: the interrupt is
	 * consumed and the caller goes on.
	 */
	public static void handleInterrupt(InterruptedException e) {
		Thread.interrupted();
	}
}
