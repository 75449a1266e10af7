/*
 * Hands out one RecyclerView.w per integer key; the first request for a key creates and stores it,
 * so later calls with that key return the same instance.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class ViewHolderPool {
    public final HashMap<Integer, RecyclerView.w> pools = new HashMap<>();

    public RecyclerView.w getPool(int i) {
        RecyclerView.w pool = this.pools.get(Integer.valueOf(i));
        if (pool != null) {
            return pool;
        }
        RecyclerView.w newPool = new RecyclerView.w();
        this.pools.put(Integer.valueOf(i), newPool);
        return newPool;
    }
}
