/*
 * Works out the bounds of an activity's window in screen pixels. It first reads the platform's
 * private window configuration through reflection: getBounds in legacy mode, getAppBounds
 * otherwise. If that reflection fails, WindowBoundsHelper supplies fallback bounds instead.
 * Outside legacy mode, the rectangle is then widened to take back space held by the navigation bar
 * and by display-cutout insets, each checked against the display's real size.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.DisplayCutout;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DisplayBoundsProvider implements DisplayProvider2 {
    public static final DisplayBoundsProvider INSTANCE = new DisplayBoundsProvider();

    @Override
    public Rect getBounds(Activity activity) {
        try {
            Rect rect = new Rect();
            Configuration configuration = activity.getResources().getConfiguration();
            try {
                Field declaredField = Configuration.class.getDeclaredField("windowConfiguration");
                declaredField.setAccessible(true);
                Object windowConfiguration = declaredField.get(configuration);
                Class<?> windowConfigurationClass = windowConfiguration.getClass();
                Method method;
                // Legacy mode reads the whole window bounds, while other modes read app bounds,
                // which the steps below then stretch back out.
                if (WindowModes.DEFAULT.isLegacy(activity)) {
                    method = windowConfigurationClass.getDeclaredMethod("getBounds", null);
                } else {
                    method = windowConfigurationClass.getDeclaredMethod("getAppBounds", null);
                }
                rect.set((Rect) method.invoke(windowConfiguration, null));
            } catch (Exception e) {
                // Only reflection failures fall back; any other exception goes on to the outer
                // handler.
                if ((e instanceof NoSuchFieldException) || (e instanceof NoSuchMethodException) || (e instanceof IllegalAccessException) || (e instanceof InvocationTargetException)) {
                    DisplayProvider2.LOGGER.logFallback();
                    WindowBoundsHelper.applyFallbackBounds(activity, rect);
                } else {
                    throw e;
                }
            }
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            if (!WindowModes.DEFAULT.isLegacy(activity)) {
                int navigationBarHeight = WindowBoundsHelper.getNavigationBarHeight(activity);
                int bottom = rect.bottom;
                // Only one edge is widened, checked in this order: bottom, then right, then left.
                // Example: with a real height of 2400, a bottom of 2274 and a 126 px bar, the
                // bottom becomes 2400.
                if (bottom + navigationBarHeight == point.y) {
                    rect.bottom = bottom + navigationBarHeight;
                } else {
                    int right = rect.right;
                    if (right + navigationBarHeight == point.x) {
                        rect.right = right + navigationBarHeight;
                    } else {
                        int left = rect.left;
                        // A left edge equal to the bar height means the bar sits on the left, so
                        // the rectangle is pushed out to 0.
                        if (left == navigationBarHeight) {
                            rect.left = 0;
                        }
                    }
                }
            }
            // Cutout correction runs only while the rectangle is still smaller than the real
            // display in some direction.
            if ((rect.width() < point.x || rect.height() < point.y) && !WindowModes.DEFAULT.isLegacy(activity)) {
                DisplayCutout displayCutout = WindowBoundsHelper.getDisplayCutout(defaultDisplay);
                if (displayCutout != null) {
                    int left = rect.left;
                    CutoutInsets cutoutInsets = CutoutInsets.INSTANCE;
                    // Each edge is widened independently, and only when its gap to the display
                    // edge equals that side's cutout inset exactly.
                    if (left == cutoutInsets.getLeftInset(displayCutout)) {
                        rect.left = 0;
                    }
                    if (point.x - rect.right == cutoutInsets.getRightInset(displayCutout)) {
                        rect.right += cutoutInsets.getRightInset(displayCutout);
                    }
                    if (rect.top == cutoutInsets.getTopInset(displayCutout)) {
                        rect.top = 0;
                    }
                    if (point.y - rect.bottom == cutoutInsets.getBottomInset(displayCutout)) {
                        rect.bottom += cutoutInsets.getBottomInset(displayCutout);
                    }
                }
                return rect;
            }
            return rect;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unwrapped, so callers see the actual reflection or
            // runtime exception type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
