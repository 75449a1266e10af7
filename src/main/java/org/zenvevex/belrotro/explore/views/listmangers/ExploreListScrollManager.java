/*
 * Saves and restores RecyclerView scroll positions by string key. It stores the Parcelable
 * returned by the list's LayoutManager and feeds it back to the LayoutManager on restore. The map
 * is created lazily and keeps one state per key; saving again under a key replaces the older
 * state.
 */
package org.zenvevex.belrotro.explore.views.listmangers;

import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ExploreListScrollManager {
    private HashMap<String, Parcelable> scrollStatesMap;

    public HashMap<String, Parcelable> getScrollStatesMap() {
        if (scrollStatesMap == null) {
            scrollStatesMap = new HashMap<>();
        }
        return scrollStatesMap;
    }

    /**
     * The recyclerView argument must not be null, because its layout manager is read without a
     * check. A null key or a missing layout manager makes the call do nothing.
     */
    public void restoreScrollState(String key, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null && key != null) {
            Parcelable state = getScrollStatesMap().get(key);
            // Covers both a key that was never saved and a key whose saved state was null, for
            // example a layout manager that returned null from onSaveInstanceState. In either case
            // the list jumps to the top instead of keeping a stale position.
            if (state == null) {
                layoutManager.scrollToPosition(0);
            } else {
                layoutManager.onRestoreInstanceState(state);
            }
        }
    }

    /**
     * Unlike restore, this tolerates a null RecyclerView, a null layout manager and a null key,
     * and does nothing in each case.
     */
    public void saveScrollState(String key, RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && key != null) {
                getScrollStatesMap().put(key, layoutManager.onSaveInstanceState());
            }
        }
    }
}
