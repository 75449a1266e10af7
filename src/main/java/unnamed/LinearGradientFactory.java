/*
 * Builds a LinearGradient from long color values and stop positions by passing every argument
 * straight to the platform constructor, with no checks of its own.
 */
package unnamed;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public final class LinearGradientFactory {
    public static LinearGradient createLinearGradient(float startX, float startY, float endX, float endY, long[] gradientColors, float[] gradientStops, Shader.TileMode tileMode) {
        return new LinearGradient(startX, startY, endX, endY, gradientColors, gradientStops, tileMode);
    }
}
