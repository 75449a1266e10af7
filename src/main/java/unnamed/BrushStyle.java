/*
 * Immutable pairing of a vnj paint and an alpha value that acts as a vol. a() and e() return those
 * two fields, b() returns z13.b.e() whatever the instance holds, and c() and d() pass this
 * instance to uol to combine it with a callback or another vol.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class BrushStyle implements vol {
    public final float alpha;
    public final vnj paint;

    @Override
    public float a() {
        return this.alpha;
    }

    @Override
    public oy1 e() {
        return this.paint;
    }

    @Override
    public long b() {
        return z13.b.e();
    }

    @Override
    public vol c(Function0 callback) {
        return uol.b(this, callback);
    }

    @Override
    public vol d(vol other) {
        return uol.a(this, other);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrushStyle)) {
            return false;
        }
        BrushStyle hit = (BrushStyle) obj;
        // Alpha is compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // which matches the bit-based hash below.
        return Intrinsics.areEqual(this.paint, hit.paint) && Float.compare(this.alpha, hit.alpha) == 0;
    }

    public final vnj getPaint() {
        return this.paint;
    }

    public int hashCode() {
        // Mixes the paint's hash with the raw float bits of alpha, consistent with equals.
        return (this.paint.hashCode() * 31) + Float.floatToIntBits(this.alpha);
    }

    public String toString() {
        StringBuilder value = new StringBuilder("BrushStyle(value=");
        value.append(this.paint);
        value.append(", alpha=");
        value.append(this.alpha);
        value.append(')');
        return value.toString();
    }

    public BrushStyle(final vnj paint, final float alpha) {
        this.paint = paint;
        this.alpha = alpha;
    }
}
