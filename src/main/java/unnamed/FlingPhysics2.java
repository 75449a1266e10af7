/*
 * Estimates how far a fling travels from its start velocity and the screen density, using the
 * platform scroll friction and a fixed deceleration exponent.
 */
package unnamed;

import android.view.ViewConfiguration;

public final class FlingPhysics2 {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();
    /**
     * ln 0.78 divided by ln 0.9 is about 2.358, so decelerationFactor is about 1.358.
     */
    public static final double deceleration = Math.log(0.78d) / Math.log(0.9d);
    public static final double decelerationFactor = deceleration - 1.0d;

    public static final float flingDistance(Density density, float initialVelocity) {
        return computeFlingDistance(density, initialVelocity);
    }

    public static final float computeFlingDistance(Density density, float initialVelocity) {
        double density2 = density.getDensity() * 386.0878f * 160.0f * 0.84f;
        double velocity = Math.abs(initialVelocity) * 0.35f;
        double log = Math.log(velocity / (scrollFriction * density2));
        // exp(k times log x) equals x to the power k, with k about 1.736. The velocity's sign is
        // dropped, and a zero velocity gives a distance of 0.
        return (float) (scrollFriction * density2 * Math.exp((deceleration / decelerationFactor) * log));
    }
}
