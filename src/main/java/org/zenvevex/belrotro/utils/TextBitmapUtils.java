package org.zenvevex.belrotro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Draws a line of text into a bitmap, for map balloons that show text as an image.
 */
public final class TextBitmapUtils {

    private TextBitmapUtils() {
    }

    /**
     * The bitmap is just large enough for the text at the given size (px), filled with the
     * background color and the text drawn in textColor with the typeface.
     */
    public static Bitmap createTextBitmap(String text, int textSize, int textColor, Typeface typeface, int backgroundColor) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        int width = Math.max(1, (int) Math.ceil(paint.measureText(text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backgroundColor);
        canvas.drawText(text, 0, -metrics.ascent, paint);
        return bitmap;
    }
}
