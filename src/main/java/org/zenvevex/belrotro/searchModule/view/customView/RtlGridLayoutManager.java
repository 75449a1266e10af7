/*
 * A GridLayoutManager whose layout-direction check is overridden, so spans fill from the right
 * edge whatever the view's own direction. Both constructors pass straight through to
 * GridLayoutManager.
 */
package org.zenvevex.belrotro.searchModule.view.customView;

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

    // Always lays out items right to left
    @Override
    public boolean isLayoutRTL() {
        return true;
    }
}
