/*
 * Passes its arguments unchanged to the RadialGradient constructor that takes long color values.
 */
package unnamed;

import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Factory for {@link RadialGradient}.
 */
public final class RadialGradientFactory {

    public static RadialGradient createRadialGradient(
            float centerX1,
            float centerY1,
            float radius,
            long[] colorsInt,
            float[] stops,
            Shader.TileMode tileMode
    ) {
        // RadialGradient requires at least two colors, and a non-null stops array must match the
        // colors in length.
        return new RadialGradient(
                centerX1,
                centerY1,
                radius,
                colorsInt,
                stops,
                tileMode
        );
    }
}
