package AlraVex;

// Source of per-instance hash seeds.
class SeedGenerator {

	static long generate() {
		return System.nanoTime() ^ Double.doubleToLongBits(Math.random());
	}
}
