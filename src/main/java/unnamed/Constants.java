/*
 * Exposes the float 0.5 both as a constant and through a static getter.
 */
package unnamed;

public final class Constants {
    public static final float half = 0.5f;

    public static final float getHalf() {
        return half;
    }
}
