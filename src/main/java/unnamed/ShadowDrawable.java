/*
 * Static helpers enlarge a view size to leave room for a corner shadow; the Drawable itself draws
 * nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ShadowDrawable extends Drawable {
    public static float adjustForShadow(float viewSize, float radius, boolean addShadow) {
        if (addShadow) {
            // Adds (1 - cos 45°) * radius; for example, size 100 and radius 10 gives about 102.93.
            return (float) (viewSize + (1 - COS_45_DEGREES) * radius);
        } else {
            return viewSize;
        }
    }
    public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45D));

    public static float adjustForShadowScaled(float viewSize, float radius, boolean addShadow) {
        // Same, but starting from 1.5 times the size: 100 and 10 give about 152.93.
        if (addShadow) {
            return (float) (1.5F * viewSize + (1 - COS_45_DEGREES) * radius);
        } else {
            return 1.5F * viewSize;
        }
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
