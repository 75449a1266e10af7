/*
 * Hands out one RecyclerView.RecycledViewPool per integer key, creating it on first request. Lists
 * that ask for the same key share one pool and can reuse each other's recycled item views.
 */
package org.zenvevex.belrotro.explore.views.listmangers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ExploreRecycledViewPoolManager {
    private final HashMap<Integer, RecyclerView.RecycledViewPool> poolHashSet = new HashMap<>();

    /**
     * Lookup then insert: the first request for key 3 creates and stores a new pool, and every
     * later request for 3 returns that same object.
     */
    public RecyclerView.RecycledViewPool getRecycledViewPool(int key) {
        RecyclerView.RecycledViewPool pool = poolHashSet.get(key);
        if (pool == null) {
            pool = new RecyclerView.RecycledViewPool();
            poolHashSet.put(key, pool);
        }
        return pool;
    }
}
