/*
 * Measures the activity's default display, preferring the size from ScreenUtils3 and falling back
 * to the display's own rect size.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.WindowManager;

/**
 * Provides the display size in pixels
 */
public final class DisplaySizeProvider implements DisplayProvider2 {

    public static final DisplaySizeProvider INSTANCE = new DisplaySizeProvider();

    @Override
    public Rect getDisplaySize(Activity activity) {

        final WindowManager windowManager = activity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();

        final Point point = ScreenUtils3.INSTANCE.getSize(display);
        final Rect rect = new Rect();
        // Both sides must be non-zero: 1080 by 0 falls through to getRectSize, while 1080 by 2340
        // yields a rect from 0,0 to 1080,2340.
        if (point.x != 0 && point.y != 0) {
            rect.right = point.x;
            rect.bottom = point.y;
            return rect;
        }

        display.getRectSize(rect);
        return rect;
    }
}
