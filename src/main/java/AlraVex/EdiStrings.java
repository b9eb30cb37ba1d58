package AlraVex;

import java.util.Objects;

// String helpers of the EDI parsers.
class EdiStrings {

	// Segment tags and codes compare exactly; two nulls are the same.
	static boolean isSame(String a, String b) {
		return Objects.equals(a, b);
	}
}
