package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Draws the map's marker images that are not plain pictures: a line of text, a drawable in one
 * colour, a vector drawable at a given size. Each returns null when there is nothing to draw.
 */
public final class BitmapRenderer {
    private BitmapRenderer() {
    }

    /**
     * The text in one line at size pixels, in the colour, typeface and style (Typeface.BOLD etc.).
     */
    public static Bitmap renderText(String text, float size, int color, Typeface typeface, int style) {
        if (text == null || text.isEmpty()) return null;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTypeface(Typeface.create(typeface, style));
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    /**
     * The drawable at its own size, every drawn pixel in the colour.
     */
    public static Bitmap renderTinted(Context context, int resId, int color) {
        Drawable drawable = ResourceHelper.getDrawable(context, resId);
        if (drawable == null) return null;
        drawable = drawable.mutate();
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return draw(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    /**
     * The vector drawable drawn at width by height pixels.
     */
    public static Bitmap renderVector(Context context, int resId, int width, int height) {
        Drawable drawable = ResourceHelper.getDrawable(context, resId);
        return drawable == null ? null : draw(drawable, width, height);
    }

    private static Bitmap draw(Drawable drawable, int width, int height) {
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
