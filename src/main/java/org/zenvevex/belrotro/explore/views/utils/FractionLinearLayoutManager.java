package org.zenvevex.belrotro.explore.views.utils;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes each child as a fraction of getWidth() and getHeight(). When the adapter holds exactly one item, that
 * child fills both dimensions instead.
 */
public final class FractionLinearLayoutManager extends LinearLayoutManager {
    public final float widthFraction;
    public final float heightFraction;

    @Nullable
    public RecyclerView recyclerView;

    public FractionLinearLayoutManager(
            Context context,
            int orientation,
            boolean reverseLayout,
            float widthFraction,
            float heightFraction
    ) {
        super(context, orientation, reverseLayout);
        this.widthFraction = widthFraction;
        this.heightFraction = heightFraction;
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        // Only stored between onAttachedToWindow and onDetachedFromWindow. Without a stored view,
        // checkLayoutParams leaves the layout params untouched.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams layoutParams) {
        RecyclerView attached = this.recyclerView;
        if (attached != null) {
            RecyclerView.Adapter adapter = attached.getAdapter();
            if (adapter != null) {
                if (adapter.getItemCount() == 1) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    // For example, getWidth() of 1000 with widthFraction 0.8 gives 800. The cast
                    // truncates any fraction.
                    layoutParams.width = (int) (getWidth() * widthFraction);
                    // Height is only replaced while getHeight() is positive, so a zero value never gives
                    // the child zero height.
                    if (getHeight() > 0) {
                        layoutParams.height = (int) (getHeight() * heightFraction);
                    }
                }
            }
        }
        return super.checkLayoutParams(layoutParams);
    }
}
