/*
 * Gives explore screens one entry point for two per-list helpers: a scroll-position store keyed by
 * string and a pool of shared RecyclerView view pools keyed by int. Both helpers are created
 * lazily on first use and then kept for the life of this object. Saved scroll states and pools
 * therefore last only as long as the same ExploreListManager instance is reused. Callers save a
 * list's state under a key before it goes away and later restore it under that key.
 */
package org.zenvevex.belrotro.explore.views.listmangers;

import androidx.recyclerview.widget.RecyclerView;

public class ExploreListManager {
    private ExploreListScrollManager scrollManager;
    private ExploreRecycledViewPoolManager viewPoolManager;

    /**
     * Delegates to the pool manager, so lists that ask for the same key get the same
     * RecycledViewPool instance.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool(int key) {
        return getViewPoolManager().getRecycledViewPool(key);
    }

    /**
     * Lazily created on first call; every later call returns the same instance, so states saved
     * through it stay available.
     */
    public ExploreListScrollManager getScrollManager() {
        if (scrollManager == null) {
            scrollManager = new ExploreListScrollManager();
        }
        return scrollManager;
    }

    public ExploreRecycledViewPoolManager getViewPoolManager() {
        if (viewPoolManager == null) {
            viewPoolManager = new ExploreRecycledViewPoolManager();
        }
        return viewPoolManager;
    }

    /**
     * With no state saved under the key, the list is scrolled back to position 0.
     */
    public void restoreScrollState(String key, RecyclerView recyclerView) {
        getScrollManager().restoreScrollState(key, recyclerView);
    }

    public void saveScrollState(String key, RecyclerView recyclerView) {
        getScrollManager().saveScrollState(key, recyclerView);
    }
}
