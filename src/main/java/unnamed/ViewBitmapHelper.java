/*
 * Renders a view to a bitmap: it measures the view without constraints, lays it out at that size
 * and draws it onto a new ARGB_8888 bitmap of the same size.
 */
package unnamed;

import kotlin.TuplesKt;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import kotlin.Pair;

public final class ViewBitmapHelper {

    public final Bitmap captureBitmap(View view, int width, int height) {
        // A view that measures to zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public final Pair<Integer, Integer> measureSize(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        return TuplesKt.to(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public final Bitmap captureView(View view) {
        Pair<Integer, Integer> size = measureSize(view);

        return captureBitmap(view, size.getFirst(), size.getSecond());
    }

}
