/*
 * LinearLayoutManager whose smooth scrolls run at a set number of milliseconds per inch instead of
 * the scroller's default speed.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only the first constructor sets this value; the other two keep 25.
     */
    private long millisecondsPerInch = 25L;

    public SpeedyLinearLayoutManager(Context context, long millisecondsPerInch) {
        super(context);
        this.millisecondsPerInch = millisecondsPerInch;
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(view.getContext()) {

            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Time per pixel is milliseconds per inch divided by screen dpi. For example, 25
                // on a 400 dpi screen gives 0.0625 ms per pixel, so 1000 pixels take about 62.5
                // ms; a smaller value scrolls faster.
                return (float) millisecondsPerInch / (float) displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

        };
        // The target must be set before startSmoothScroll so the scroller knows which position to
        // stop at.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
