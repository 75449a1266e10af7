package org.zenvevex.belrotro.explore.views.utils;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes each child as a fraction of w0() and j0(). When the adapter holds exactly one item, that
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
    public void Q0(RecyclerView recyclerView) {
        super.Q0(recyclerView);
        // Only stored between Q0 and S0. Without a stored view, z leaves the layout params
        // untouched.
        this.recyclerView = recyclerView;
    }

    @Override
    public void S0(RecyclerView view, RecyclerView.x recycler) {
        super.S0(view, recycler);
        recyclerView = null;
    }

    @Override
    public boolean z(RecyclerView.r layoutParams) {
        RecyclerView attached = this.recyclerView;
        if (attached != null) {
            RecyclerView.h adapter = attached.getAdapter();
            if (adapter != null) {
                if (adapter.j() == 1) {
                    // -1 is MATCH_PARENT.
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                } else {
                    // For example, w0() of 1000 with widthFraction 0.8 gives 800. The cast
                    // truncates any fraction.
                    layoutParams.width = (int) (w0() * widthFraction);
                    // Height is only replaced while j0() is positive, so a zero value never gives
                    // the child zero height.
                    if (j0() > 0) {
                        layoutParams.height = (int) (j0() * heightFraction);
                    }
                }
            }
        }
        return super.z(layoutParams);
    }
}
