/*
 * Wraps EdgeEffect calls with fallbacks taken on any Throwable. If the attribute-set constructor
 * fails, the context-only one is used. A failing getDistance reads as 0. A failing onPullDistance
 * falls back to onPull.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

public final class EdgeEffectCompat {
    public static final EdgeEffectCompat INSTANCE = new EdgeEffectCompat();

    public final EdgeEffect create(Context context, AttributeSet attrs) {
        try {
            return new EdgeEffect(context, attrs);
        } catch (Throwable unused) {
            return new EdgeEffect(context);
        }
    }

    public final float getDistanceCompat(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable unused) {
            return 0.0f;
        }
    }

    public final float onPullCompat(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable unused) {
            // The older onPull call returns nothing, so 0 is reported as the consumed distance.
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }
}
