/*
 * Holds start, top, end and bottom paddings, checked to be non-negative. The two methods that take
 * a direction swap start and end unless the direction is eia.Ltr.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaddingValues2 implements xqe {
    public final float start;
    public final float top;
    public final float end;
    public final float bottom;

    public PaddingValues2(float f, float f2, float f3, float f4) {
        this.start = f;
        this.top = f2;
        this.end = f3;
        this.bottom = f4;
        // The fields are set before the check, and & evaluates all four comparisons. NaN also
        // fails, since every comparison with NaN is false. Example: (0, 4, -1, 0) reaches io9.a.
        if (!(f >= 0.0f & f2 >= 0.0f & f3 >= 0.0f & f4 >= 0.0f)) {
            io9.a("Padding must be non-negative");
        }
    }

    // Bottom padding
    @Override // unnamed.xqe
    public float a() {
        return bottom;
    }

    // Left padding for the given layout direction
    @Override // unnamed.xqe
    public float b(eia layoutDirection) {
        // Example: with start 8 and end 16, eia.Ltr gives 8 here and 16 from c, and any other
        // direction gives the reverse.
        return layoutDirection == eia.Ltr ? start : end;
    }

    // Right padding for the given layout direction
    @Override // unnamed.xqe
    public float c(eia layoutDirection) {
        return layoutDirection == eia.Ltr ? end : start;
    }

    // Top padding
    @Override // unnamed.xqe
    public float d() {
        return top;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PaddingValues2)) {
            return false;
        }
        return pt5.p(start, ((PaddingValues2) obj).start) && pt5.p(top, ((PaddingValues2) obj).top) && pt5.p(end, ((PaddingValues2) obj).end) && pt5.p(bottom, ((PaddingValues2) obj).bottom);
    }

    public int hashCode() {
        return (((((pt5.q(start) * 31) + pt5.q(top)) * 31) + pt5.q(end)) * 31) + pt5.q(bottom);
    }

    public String toString() {
        return "PaddingValues(start=" + pt5.r(start) + ", top=" + pt5.r(top) + ", end=" + pt5.r(end) + ", bottom=" + pt5.r(bottom) + ')';
    }

    public PaddingValues2(float f, float f2, float f3, float f4, DefaultConstructorMarker defaultConstructorMarker) {
        // Delegates to the four-value constructor, so the same check runs.
        this(f, f2, f3, f4);
    }
}
