package AlraVex;

import java.util.Objects;

// The key of a map value: equal plain values give equal keys.
final class MapKey {

	private final Object value;

	MapKey(Object value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof MapKey && Objects.equals(value, ((MapKey) other).value);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(value);
	}
}
