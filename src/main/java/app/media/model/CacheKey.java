/*
 * Value key built from three ints; two keys are equal exactly when all three fields match.
 */
package app.media.model;

public final class CacheKey {

	public int red;
	public int green;
	public int blue;

	public CacheKey(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		CacheKey cacheKey = (CacheKey) o;

		if (red != cacheKey.red) {
			return false;
		}
		if (green != cacheKey.green) {
			return false;
		}
		return blue == cacheKey.blue;
	}

	@Override
	public int hashCode() {
		// Mixes the fields in order with multiplier 31, e.g. (1, 2, 3) gives (1*31 + 2)*31 + 3 =
		// 1026.
		int result = red;
		result = 31 * result + green;
		result = 31 * result + blue;
		return result;
	}

}
