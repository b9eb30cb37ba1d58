package AlraVex;

/**********************************************************
 * Pairs a slot store with a fixed array of sixteen ints.
 **********************************************************/
class SlotHolder {
	public SlotStore store;
	public int[] buckets;
	
	SlotHolder() {
		this.store = new SlotStore();
		// Every instance gets its own sixteen-element array.
		this.buckets = (new int[16]);
	}
}
