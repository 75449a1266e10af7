/*
 * Converts metres per second to km/h; for example, 10 m/s gives 36.
 */
package unnamed;

public final class SpeedConverter {
    public SpeedConverter() {
    }

    public final float msToKmh(float speed) {
        return speed * 3.6F;
    }
}
