/*
 * Singleton that returns the display's density scale factor from the given context's resources,
 * such as 2.0 at 320 dpi.
 */
package unnamed;

import android.content.Context;

public final class DisplayDensityProvider implements DensitySource {
    public static final DisplayDensityProvider INSTANCE = new DisplayDensityProvider();

    @Override
    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
