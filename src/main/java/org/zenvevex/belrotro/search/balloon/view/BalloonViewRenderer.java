/*
 * Turns a balloon view into a bitmap. It first measures and lays out the view at its natural size,
 * then draws it onto an ARGB_8888 canvas of that size; renderToBitmap runs the two steps in that
 * order.
 */
package org.zenvevex.belrotro.search.balloon.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class BalloonViewRenderer
{
    /**
     * MeasureSpec.UNSPECIFIED passed as the whole spec means size 0 with no limit, so the view
     * reports the size it wants. Layout must follow so that draw has bounds.
     */
    private Pair<Integer, Integer> measureAndLayout(View balloonView)
    {
        // Measure with unspecified constraints
        balloonView.measure(View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED);
        // Layout with measured width and height
        balloonView.layout(0,
                           0,
                           balloonView.getMeasuredWidth(),
                           balloonView.getMeasuredHeight());

        return TuplesKt.to(balloonView.getMeasuredWidth(),
                     balloonView.getMeasuredHeight());
    }

    private Bitmap drawToBitmap(View view, int measuredWidth, int measuredHeight)
    {
        // A measured width or height of 0 makes createBitmap throw, so a view with nothing to show
        // cannot be rendered.
        Bitmap drawableBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawableBitmap);
        view.draw(canvas);
        return drawableBitmap;
    }

    public Bitmap renderToBitmap(View balloonView)
    {
        Pair<Integer, Integer> layoutParams = measureAndLayout(balloonView);
        return drawToBitmap(balloonView, layoutParams.getFirst(), layoutParams.getSecond());
    }
}
