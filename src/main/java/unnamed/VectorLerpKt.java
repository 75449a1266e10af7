/*
 * Builds a yol by passing the matching b and c components of two yol values, with progress, to
 * a8c.b.
 */
package unnamed;

public final class VectorLerpKt {
    public static final yol lerp(yol p1, yol p2, float progress) {
        return new yol(a8c.b(p1.b(), p2.b(), progress), a8c.b(p1.c(), p2.c(), progress));
    }
}
