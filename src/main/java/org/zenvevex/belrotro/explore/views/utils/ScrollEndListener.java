/*
 * Calls onScrollEnd the first time a scroll leaves the last adapter item visible, for grid and
 * linear layout managers; isFinished then latches, so this instance reports the end only once.
 */
package org.zenvevex.belrotro.explore.views.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollEndListener extends RecyclerView.OnScrollListener {

    private boolean isFinished = false;
    private final RecyclerView.LayoutManager mLayoutManager;


    public ScrollEndListener(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = mLayoutManager.getItemCount();
        // Stays 0 for other managers, so the end test then passes only with at most one item.
        int lastVisibleItem = 0;

        if (mLayoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }else if (mLayoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
        }

        // With 20 items this fires once position 19 is visible.
        if(lastVisibleItem >= totalItemCount - 1){
            if(!isFinished) {
                isFinished = true;
                onScrollEnd();
            }
        }



    }

    public abstract void onScrollEnd();
}
