/*
 * Scroll listener that calls the subclass's onScrollEnd when the last visible item reaches the
 * final item position, for grid and linear layout managers.
 */
package org.zenvevex.belrotro.explore.presentation.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollEndListener extends RecyclerView.OnScrollListener {
    private final RecyclerView.LayoutManager mLayoutManager;

    private boolean isFinished = false;

    public ScrollEndListener(RecyclerView.LayoutManager layoutManager) {
        this.mLayoutManager = layoutManager;
    }

    public abstract void onScrollEnd();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int visibleItemCount = mLayoutManager.getItemCount();
        int firstVisibleItemPosition = 0;
        // The variable holds the last visible position. For other managers it stays 0, so the
        // check below passes only when there are 0 or 1 items.
        if (mLayoutManager instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }
        // For example, with 20 items the check fires when position 19 is visible. isFinished is
        // private and never reset, so onScrollEnd runs at most once per listener.
        if (firstVisibleItemPosition >= visibleItemCount - 1 && !isFinished) {
            isFinished = true;
            onScrollEnd();
        }
    }
}
