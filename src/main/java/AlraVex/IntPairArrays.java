/*
 * Two parallel int arrays of one fixed capacity with a shared fill count.
 */
package AlraVex;

public final class IntPairArrays {

	public final int[] firstValues;
	public final int[] secondValues;
	public int size = 0;

	IntPairArrays(int capacity) {
		firstValues = new int[capacity];
		secondValues = new int[capacity];
	}
}
