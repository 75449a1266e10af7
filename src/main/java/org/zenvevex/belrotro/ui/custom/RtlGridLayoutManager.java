package org.zenvevex.belrotro.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that always lays out right to left, because isLayoutRTL is forced true regardless of
 * locale or the view's layout direction.
 */
public class RtlGridLayoutManager extends GridLayoutManager {
    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context   Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    public RtlGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Constructor used when layout manager is set in XML by RecyclerView attribute
     * "layoutManager".
     */
    public RtlGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
