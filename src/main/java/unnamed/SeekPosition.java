/*
 * Immutable pair of a time and a byte position, with a shared zero instance for the start.
 */
package unnamed;

public final class SeekPosition {

	public static final SeekPosition ZERO = new SeekPosition(0L, 0L);
	public final long position;
	public final long timeUs;

	/**
	 * Time comes first in the constructor although position is declared first.
	 */
	public SeekPosition(long timeUs, long position) {
		this.timeUs = timeUs;
		this.position = position;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other == null || SeekPosition.class != other.getClass()) {
			return false;
		} else {
			SeekPosition other2 = (SeekPosition) other;
			return this.timeUs == other2.timeUs && this.position == other2.position;
		}
	}

	@Override
	public int hashCode() {
		// Both longs are cast to int, which keeps only their low 32 bits. Values differing only in
		// the high bits collide, which is allowed because equals still compares the full values.
		return (int) this.timeUs * 31 + (int) this.position;
	}

	@Override
	public String toString() {
		return "[timeUs=" + this.timeUs + ", position=" + this.position + "]";
	}
}
