package pvchelper;

/** Smooths a value that follows the sheet's drag: each step goes halfway to the new value. */
public final class FloatInterpolator {

    private FloatInterpolator() {
    }

    public static float interpolate(float previous, float next) {
        return previous + (next - previous) / 2f;
    }
}
