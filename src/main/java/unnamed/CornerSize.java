/*
 * Fixed corner size kept in dp and turned into pixels through a Density, with equality and hashing
 * going through the Dp helpers on the stored value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Corner size given as a fixed value in dp.
 */
public final class CornerSize implements CornerSizeProvider {
	public final float size;

	@Override
	public float toPx(long shapeSize, Density density) {
		// The shape size plays no part, so the corner stays the same for every shape size at a
		// given density.
		return density.toPx(size);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CornerSize)) return false;
		CornerSize that = (CornerSize) o;
		return Dp.areEqual(size, that.size);
	}

	@Override
	public int hashCode() {
		return Dp.hash(size);
	}

	public CornerSize(float size) {
		this.size = size;
	}

	@Override
	public String toString() {
		return "CornerSize(size = " + size + ".dp)";
	}

	public CornerSize(float size, DefaultConstructorMarker marker) {
		this(size);
	}
}
