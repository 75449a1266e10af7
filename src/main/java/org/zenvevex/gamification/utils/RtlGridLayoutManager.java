/*
 * Forces every grid laid out by this manager to run right-to-left whatever the view's layout
 * direction, so span positions fill starting from the right edge.
 */
package org.zenvevex.gamification.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class RtlGridLayoutManager extends GridLayoutManager {

    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    // always lay out right-to-left
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
