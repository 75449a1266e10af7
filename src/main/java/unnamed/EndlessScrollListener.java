/*
 * Calls onLoadMore for the next page once the last visible item comes within five of the end of
 * the list. It keeps the item count it last saw in previousTotal, together with a loading flag. A
 * request sets loading, and growth of the count past previousTotal clears it, so only one request
 * is pending at a time. A shrinking count restarts paging from startPage, and finished blocks
 * further requests.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int threshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;
    public boolean finished = false;
    public int startPage = 0;
    public final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Returns the largest entry, or 0 for an empty array; for example, {3, 7, 5} gives 7.
     */
    private int findMax(int[] positions) {
        int max = 0;
        for (int index = 0; index < positions.length; index++) {
            if (index == 0) {
                max = positions[index];
            } else if (positions[index] > max) {
                max = positions[index];
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        // Stays 0 for other layout managers, so a load is then triggered only while the list holds
        // fewer than five items.
        int lastVisibleItem = 0;
        RecyclerView.LayoutManager manager = this.layoutManager;
        if (manager instanceof StaggeredGridLayoutManager) {
            lastVisibleItem = findMax(((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null));
        } else if (manager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            lastVisibleItem = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        }
        int previous = this.previousTotal;
        // A smaller count means the data was replaced, so paging restarts; an empty list keeps
        // loading set until items arrive.
        if (totalItemCount < previous) {
            this.currentPage = this.startPage;
            this.previousTotal = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
            previous = totalItemCount;
        }
        if (this.loading && totalItemCount > previous) {
            this.loading = false;
            this.previousTotal = totalItemCount;
        }
        // Example: with 20 items and item 16 last visible, 21 > 20, so a load starts; with item 15
        // the sum is exactly 20 and nothing happens.
        if (this.loading || this.finished || lastVisibleItem + 5 <= totalItemCount) {
            return;
        }
        onLoadMore(this.currentPage, totalItemCount, recyclerView);
        this.currentPage++;
        this.loading = true;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Lets the caller clear the pending flag when a load ends without adding items, which
     * onScrolled alone never does.
     */
    public void stopLoading() {
        this.loading = false;
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    /**
     * Unlike the initial state, loading starts false here, so the next scroll near the end can
     * request at once.
     */
    public void reset() {
        this.currentPage = this.startPage;
        this.previousTotal = 0;
        this.loading = false;
        this.finished = false;
    }

    /**
     * Read only when paging restarts, through reset or a shrinking count.
     */
    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}
