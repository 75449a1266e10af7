/*
 * Interpolates two text weights by t and clamps the result to 1 through 1000.
 */
package unnamed;

public final class ColorLerpKt {
    public static final TextWeight lerp(TextWeight a, TextWeight b, float t) {
        return new TextWeight(RangeUtils.coerceIn(MathUtils.lerp(a.getWeight(), b.getWeight(), t), 1, 1000));
    }
}
