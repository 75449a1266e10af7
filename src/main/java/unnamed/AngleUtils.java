/*
 * Measures how far apart two angles in degrees are, ignoring direction: both are folded into
 * (-180, 180] and their difference is wrapped into [-180, 180) before its absolute value is taken.
 */
package unnamed;

public final class AngleUtils {

    public static final float angleDifference(float a, float b) {
        float normalizedA = normalizeAngle(a);
        float normalizedB = normalizeAngle(b);
        // Example: 170 and -170 give -340, which wraps to 20.
        float diff = normalizedB - normalizedA;
        if (diff < -180f) {
            diff += 360f;
        } else if (diff >= 180f) {
            diff -= 360f;
        }
        return Math.abs(diff);
    }

    public static final float normalizeAngle(float angle) {
        float normalized = angle % 360f;
        if (normalized > 180f) {
            normalized -= 360f;
        } else if (normalized <= -180f) {
            normalized += 360f;
        }
        return normalized;
    }
}
