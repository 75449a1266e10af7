package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * View helpers of the map screens and sheets: screen class, fades, system bar insets and tinted
 * bitmaps.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * True on a tablet-sized screen, whose shortest side is at least 600dp; sheets and panels take
     * their wide layout there.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Fades the view in (made visible first) or out (gone at the end) over duration milliseconds.
     */
    public static void animateVisibility(boolean visible, long duration, View view) {
        view.animate().cancel();
        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(duration);
        } else if (view.getVisibility() == View.VISIBLE) {
            view.animate().alpha(0f).setDuration(duration)
                    .withEndAction(() -> view.setVisibility(View.GONE));
        }
    }

    /**
     * Height of the view in pixels; for a window's decor view, the window height.
     */
    public static int getHeight(View view) {
        return view.getHeight();
    }

    /**
     * System bar insets around the view's window in pixels, or an empty rect while the view is
     * not attached.
     */
    public static Rect getInsets(View view) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
        if (insets == null) {
            return new Rect();
        }
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        return new Rect(bars.left, bars.top, bars.right, bars.bottom);
    }

    /**
     * A copy of the bitmap with every drawn pixel in the colour, keeping its transparency.
     */
    public static Bitmap tint(Bitmap bitmap, int color) {
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(tinted).drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }
}
