package AlraVex;

/**
 * The row slots an execution node reads through.
 */
public class RowWindow {
	private final Object[][] rows;

	public RowWindow(int size) {
		this.rows = new Object[size][];
	}

	public int getSize() {
		return rows.length;
	}

	/**
	 * A window of the new size that keeps the rows of the old one that fit.
	 */
	public static RowWindow resize(int size, RowWindow window) {
		RowWindow resized = new RowWindow(size);
		System.arraycopy(window.rows, 0, resized.rows, 0, Math.min(size, window.rows.length));
		return resized;
	}
}
