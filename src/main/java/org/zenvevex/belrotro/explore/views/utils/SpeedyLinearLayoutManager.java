package org.zenvevex.belrotro.explore.views.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * LinearLayoutManager whose scroller speed comes from millisecondsPerInch. A larger value scrolls
 * more slowly.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * The XML constructor never sets this field, so views inflated from layout keep 25.
     */
    public long millisecondsPerInch = 25;

    /**
     * @param context       Current context, will be used to access resources.
     * @param millisPerInch transition speed in millis per inch
     */
    public SpeedyLinearLayoutManager(Context context, long millisPerInch) {
        super(context);
        millisecondsPerInch = millisPerInch;
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager".
     *
     * @param context  Current context, will be used to access resources.
     * @param attrs    AttributeSet
     * @param defStyle Style Attributes
     * @param i        Default style resource
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyle, int i) {
        super(context, attrs, defStyle, i);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        final RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }
                    // Scroll speed in milliseconds per pixel
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

                        // The cast to float keeps the division from truncating. With long and int
                        // operands, 25 / 480 would be 0. As floats it is about 0.052 ms per pixel.
                        return (float) millisecondsPerInch / displayMetrics.densityDpi;
                    }

                };

        // The target position is set on the scroller before it is handed to startSmoothScroll.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
