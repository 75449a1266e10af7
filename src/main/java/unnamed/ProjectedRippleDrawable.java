/*
 * RippleDrawable whose color is set from a packed long color and an alpha. Only a bounded instance
 * gets a white ColorDrawable mask. setRippleColor caches the last scaled color, so setColor runs
 * only when that color changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import kotlin.ranges.RangesKt;

public final class ProjectedRippleDrawable extends RippleDrawable {
    public ColorUtils3 color;
    public boolean projected;
    public final boolean bounded;

    public ProjectedRippleDrawable(boolean bounded) {
        // Starts with a black ripple color, which setRippleColor replaces.
        super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
        this.bounded = bounded;
    }

    public final long scaleAlpha(long color, float alpha) {
        // Below API 28 the alpha is doubled, then capped at 1. Example: 0.3 becomes 0.6 on API 27
        // and stays 0.3 on API 28, and 0.7 becomes 1.0 on API 27.
        return ColorUtils3.copy$default(color, RangesKt.coerceAtMost(Build.VERSION.SDK_INT < 28 ? 2.0f * alpha : alpha, 1.0f), 0.0f, 0.0f, 0.0f, 14, null);
    }

    public final void setRippleColor(long color, float alpha) {
        long scaled = scaleAlpha(color, alpha);
        ColorUtils3 current = this.color;
        // Skips setColor when the scaled color equals the cached one.
        if (current == null || !ColorUtils3.equalsColor(current.value(), scaled)) {
            this.color = ColorUtils3.wrap(scaled);
            setColor(ColorStateList.valueOf(ColorFactoryKt.toArgb(scaled)));
        }
    }

    // Unbounded ripples report themselves as projected only while the dirty bounds are computed.
    @Override
    public Rect getDirtyBounds() {
        if (!this.bounded) {
            this.projected = true;
        }
        Rect dirtyBounds = super.getDirtyBounds();
        // Cleared after the super call, so isProjected returns false at every other time, bounded
        // or not.
        this.projected = false;
        return dirtyBounds;
    }

    @Override
    public boolean isProjected() {
        return this.projected;
    }
}
