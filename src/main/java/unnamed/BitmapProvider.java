/*
 * Declares how the program obtains Bitmap images for numbers, circles, markers, labels, text,
 * icons and dots, plus a shared Typeface, a width lookup by resource and an asynchronous bitmap
 * load.
 */
package unnamed;

import android.graphics.Typeface;

import com.rallevia.graphics.Bitmap;

import kotlin.coroutines.Continuation;

public interface BitmapProvider {

    Bitmap createNumber(int value);


    Bitmap createCircle(int radius);



    Bitmap createMarker(MarkerSymbol markerSymbol);



    Bitmap createLabel(String label, String market, boolean isRtl, int resId, int tint, int backgroundColor, int letterSpacing, Typeface typeface);



    Bitmap createText(String value, float size, int textColor, Typeface typeface, int bold);



    Bitmap createIcon(int resId, int format);



    Bitmap createDot(int outerRadius, int outerColor);

    /**
     * The Continuation parameter and Object result are how a Kotlin suspend function appears when
     * called from Java.
     */
    Object loadBitmapAsync(String id, int resolution, long timeoutMillis, Continuation<? super Bitmap> continuation);

    Typeface getTypeface();

    int getBitmapWidth(int resource);
}
