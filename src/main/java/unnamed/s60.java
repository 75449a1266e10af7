/*
 * Holds 101-entry float tables filled once at class load by efk.a, and samples them. b clamps a
 * position to [0,1], finds the enclosing table interval and returns the interpolated value with
 * that interval's slope in a small immutable result. The other a returns the log of 0.35 times the
 * absolute speed divided by a density.
 */
package unnamed;

import kotlin.ranges.RangesKt;

public final class s60 {

    private static final float MAX_DEVIATION = 0.35f;
    private static final int NB_SAMPLES = 100;

    /**
     * Sized NB_SAMPLES + 1 so that index + 1 stays valid for the last interval.
     */
    public static final float[] b = new float[NB_SAMPLES + 1];
    public static final float[] c = new float[NB_SAMPLES + 1];
    public static final int d = 8;

    public static final s60 a;

    public final double a(float speed, float density) {
        float deviationSpeed = MAX_DEVIATION * Math.abs(speed);
        // A speed of 0 gives log(0), negative infinity; a density of 0 with a non-zero speed gives
        // positive infinity.
        return Math.log((double) deviationSpeed / density);
    }

    // Linearly interpolates the precomputed spline table at the clamped position.
    public final a b(float distance) {
        float clamp = RangesKt.coerceIn(distance, 0.0F, 1.0F);
        // Example: distance 0.257 gives index 25, tStart 0.25 and tEnd 0.26. The velocity is
        // (b[26] - b[25]) / 0.01 and the result is b[25] + 0.007 * velocity.
        int index = (int) (NB_SAMPLES * clamp);
        // Only a clamped value of 1.0 reaches index 100, which has no next entry, so it returns
        // distance 1 with zero velocity.
        if (index < NB_SAMPLES) {
            float tStart = (float) index / NB_SAMPLES;
            float tEnd = (float) (index + 1) / NB_SAMPLES;
            float distanceStart = b[index];
            float distanceEnd = b[index + 1];
            float velocity = (distanceEnd - distanceStart) / (tEnd - tStart);
            return new a(distanceStart + (clamp - tStart) * velocity, velocity);
        }

        return new a(1.0F, 0.0F);
    }

    static {
        // The tables are filled before the singleton is created, so any b call always sees
        // populated data.
        efk.a(b, c, NB_SAMPLES);
        a = new s60();

    }

    public static final class a {
        public final float a;
        public final float b;

        public a(float distanceCoefficient, float velocityCoefficient) {
            this.a = distanceCoefficient;
            this.b = velocityCoefficient;
        }

        public final float a() {
            return this.a;
        }

        public final float b() {
            return this.b;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof a)) {
                return false;
            } else {
                a that = (a) other;
                if (Float.compare(this.a, that.a) != 0) {
                    return false;
                } else {
                    return Float.compare(this.b, that.b) == 0;
                }
            }
        }

        public int hashCode() {
            // Uses floatToIntBits to stay consistent with the Float.compare checks in equals,
            // which tell -0.0 from 0.0 and treat NaN as equal to itself.
            return Float.floatToIntBits(this.a) * 31 + Float.floatToIntBits(this.b);
        }

        public String toString() {
            return "FlingResult(distanceCoefficient=" + this.a + ", velocityCoefficient=" + this.b + ")";
        }
    }
}
