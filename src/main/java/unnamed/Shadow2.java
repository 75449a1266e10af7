/*
 * Immutable value made of a color, an offset and a blur radius, with color and offset stored as
 * longs. Text output, hashing and equality all go through the z13 and t1e helpers. copy$default
 * and the mask constructor follow Kotlin's default-parameter pattern, where each set bit selects a
 * default.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Shadow2 {
    public static final Companion Companion = new Companion(null);
    /**
     * Mask 7 sets bits 1, 2 and 4, so all three fields take their defaults from the mask
     * constructor.
     */
    public static final Shadow2 None = new Shadow2(0L, 0L, 0.0F, 7, null);
    public final long color;
    public final long offset;
    public final float blurRadius;

    public static Shadow2 copy$default(Shadow2 shadow, long color, long offset, float blurRadius, int mask, Object marker) {
        // Example: mask 4 keeps the color and offset passed in but takes blurRadius from the
        // existing shadow.
        if ((mask & 1) != 0) {
            color = shadow.color;
        }

        if ((mask & 2) != 0) {
            offset = shadow.offset;
        }

        if ((mask & 4) != 0) {
            blurRadius = shadow.blurRadius;
        }

        return shadow.copy(color, offset, blurRadius);
    }

    public static final Shadow2 getNone() {
        return None;
    }

    public Shadow2(long color, long offset, float blurRadius) {
        this.color = color;
        this.offset = offset;
        this.blurRadius = blurRadius;
    }

    public final long getColor() {
        return this.color;
    }

    public final long getOffset() {
        return this.offset;
    }

    public final float getBlurRadius() {
        return this.blurRadius;
    }

    public final Shadow2 copy(long color, long offset, float blurRadius) {
        return new Shadow2(color, offset, blurRadius, null);
    }

    public String toString() {
        return "Shadow(color=" + z13.t(this.color) + ", offset=" + t1e.s(this.offset) + ", blurRadius=" + this.blurRadius + ')';
    }

    /**
     * Chains the three field hashes with the usual multiply-by-31 step, over the same fields that
     * equals compares.
     */
    public int hashCode() {
        int result = z13.s(this.color);
        result = result * 31 + t1e.o(this.offset);
        result = result * 31 + Float.hashCode(this.blurRadius);
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Shadow2)) {
            return false;
        } else {
            Shadow2 otherShadow = (Shadow2)other;
            if (!z13.m(this.color, otherShadow.color)) {
                return false;
            } else if (!t1e.j(this.offset, otherShadow.offset)) {
                return false;
            } else {
                return this.blurRadius == otherShadow.blurRadius;
            }
        }
    }

    public Shadow2(long color, long offset, float blurRadius, int mask, DefaultConstructorMarker marker) {
        // Each set mask bit swaps in a default: bit 1 uses the color from h23.d with a fixed
        // constant, bit 2 uses t1e.b.c(), and bit 4 gives a zero blur radius.
        this((mask & 1) != 0 ? h23.d(4278190080L) : color, (mask & 2) != 0 ? t1e.b.c() : offset, (mask & 4) != 0 ? 0.0F : blurRadius, null);
    }

    /**
     * Marker overload used by copy; it only forwards to the three-argument constructor.
     */
    public Shadow2(long color, long offset, float blurRadius, DefaultConstructorMarker marker) {
        this(color, offset, blurRadius);
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Shadow2 getNone() {
            return Shadow2.getNone();
        }
    }
}
