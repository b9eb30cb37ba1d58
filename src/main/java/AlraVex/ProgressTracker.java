package AlraVex;

class ProgressTracker {
	long total = 0;
	private int percent = -1;
	
	/**
	 * Keeps the last value while total or current is not positive; -1 until the first valid call.
	 * E.g. current 25 of total 200 gives 12.
	 */
	int percentOf(long current) {
		if (this.total > 0 && current > 0) {
			// 100 * current is computed in long, so large counts do not overflow int.
			percent = (int) ((100 * current) / this.total);
		}
		return percent;
	}
}
