package AlraVex;

// Interns slices of a StringBuilder so that equal strings share a single copy.
class StringPool {

	public StringPool() {
		buckets = new PoolEntry[ mask + 1 ];
		// Per-pool seed mixed into every hash code
		seed = (int) SeedGenerator.generate();
	}

	/**
	 * Returns the pooled copy of builder[start, end), or a new pooled substring on first sight. An
	 * empty or reversed range returns "" without touching the pool.
	 */
	public String intern(StringBuilder builder, int start, int end) {
		int length = end - start;
		if (length <= 0) {
			return "";
		}

		// Seeding with the length keeps slices of different lengths that share a prefix from
		// starting at the same hash.
		int hashCode = seed + length;
		hashCode += (hashCode << 7) ^ builder.charAt(start);

		// All subsequent characters of the slice
		for (int i = start + 1; i < end; i++) {
			hashCode += (hashCode << 7) ^ builder.charAt(i);
		}

		// final folding of the high bits into the low bits used for the bucket index
		hashCode -= hashCode >> 17;
		hashCode -= hashCode >> 11;
		hashCode -= hashCode >> 5;

		// Comparing stored hashes first avoids a char-by-char match for most entries in the same
		// bucket.
		for (PoolEntry e = buckets[hashCode & mask]; e != null; e = e.next) {
			if (e.hash == hashCode) {
				if (matches(e.value, builder, start, end)) {
					return e.value;
				}
			}
		}

		return addEntry(builder.substring(start, end), hashCode);
	}

    /**
     * Prepends to the bucket chain, so the newest entry is found first.
     */
    private String addEntry(String value, int hashCode) {
        int index = hashCode & mask;

        PoolEntry e = new PoolEntry(value, hashCode, buckets[index]);
        buckets[index] = e;

        // Post-increment: the table grows once the entry count passes mask, e.g. the 33rd entry of
        // a 32-bucket table, keeping the load at or below one.
        if (size++ == mask) {
          resize();
        }

        return value;
    }

    /**
     * Doubles the table; mask stays of the form 2^n - 1 so "hash & mask" remains a valid index.
     * Stored hashes are reused, never recomputed.
     */
    private void resize() {
        int newMask = (mask << 1) + 1;
        PoolEntry[] newBuckets = new PoolEntry[newMask + 1];

        PoolEntry[] oldBuckets = buckets;
        for (int j = 0; j < oldBuckets.length; j++) {

            PoolEntry e, next;
            for (e = oldBuckets[j]; e != null; e = next) {
                int newIndex = e.hash & newMask;
                // next must be read before e.next is overwritten, or the rest of the old chain is
                // lost.
                next = e.next;

                e.next = newBuckets[newIndex];
                newBuckets[newIndex] = e;
            }
        }

        buckets = newBuckets;
        mask = newMask;
    }

    /**
     * Compares without allocating a substring; the length check also covers an empty slice.
     */
    public static boolean matches(String value, StringBuilder builder, int start, int end) {
        int length = end - start;
        if (length != value.length())
            return false;

        for (int i = 0; i < length; i++) {
            if (value.charAt(i) != builder.charAt(start + i)) {
                return false;
            }
        }
        return true;
    }

    private PoolEntry[] buckets;

    private int size;
    private int mask = 31;
    private int seed;

    class PoolEntry {
        public PoolEntry(String value, int hash, PoolEntry next) {
            this.value = value;
            this.hash = hash;
            this.next = next;
        }

        public String value;
        public int hash;
        public PoolEntry next;
    }
}
