/*
 * Holds shared constant vectors of one to four components, each either all positive or all
 * negative infinity. They are built once through the if0 factories and exposed by getters,
 * alongside a helper that builds a uc0 from a value and a threshold.
 */
package unnamed;

public final class InfinityBounds {

    public static final df0 positiveInfinity1 = if0.a(Float.POSITIVE_INFINITY);

    public static final ef0 positiveInfinity2 = if0.b(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);

    public static final ff0 positiveInfinity3 = if0.c(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);

    public static final gf0 positiveInfinity4 = if0.d(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);

    public static final df0 negativeInfinity1 = if0.a(Float.NEGATIVE_INFINITY);

    public static final ef0 negativeInfinity2 = if0.b(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    public static final ff0 negativeInfinity3 = if0.c(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    public static final gf0 negativeInfinity4 = if0.d(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    public static final uc0<Float, df0> createBound(float value, float threshold) {
        // The value and threshold are boxed as the first and third constructor arguments; the
        // remaining arguments are fixed, so only these two vary per call.
        return new uc0<>(Float.valueOf(value), rwm.v(xm7.a), Float.valueOf(threshold), null, 8, null);
    }

    // Uses 0.01 as the threshold when bit 2 of the mask marks it as omitted
    public static uc0 createBound$default(float value, float threshold, int mask, Object marker) {
        // Only bit 2 is checked. Bit 1 is ignored, so value is always used as passed, and the
        // marker argument is never read. For example, mask 3 with threshold 5 still yields
        // threshold 0.01.
        if ((mask & 2) != 0) {
            threshold = 0.01f;
        }
        return createBound(value, threshold);
    }

    public static final df0 getNegativeInfinity1() {
        return negativeInfinity1;
    }

    public static final ef0 getNegativeInfinity2() {
        return negativeInfinity2;
    }

    public static final ff0 getNegativeInfinity3() {
        return negativeInfinity3;
    }

    public static final gf0 getNegativeInfinity4() {
        return negativeInfinity4;
    }

    public static final df0 getPositiveInfinity1() {
        return positiveInfinity1;
    }

    public static final ef0 getPositiveInfinity2() {
        return positiveInfinity2;
    }

    public static final ff0 getPositiveInfinity3() {
        return positiveInfinity3;
    }

    public static final gf0 getPositiveInfinity4() {
        return positiveInfinity4;
    }
}
