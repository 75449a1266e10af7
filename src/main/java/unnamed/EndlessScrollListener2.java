/*
 * Scroll listener that asks its subclass for the next page when the last visible item nears the
 * end of the list. It keeps the item count from the last load in previousTotal, together with a
 * loading flag. Loading clears once the count grows, a shrinking count resets the page to
 * startPage, and disabled stops further requests.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessScrollListener2 extends RecyclerView.OnScrollListener {
    public int currentPage;
    public boolean loading;
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Item count recorded at the last completed or reset load, compared with the current count on
     * each scroll.
     */
    public int previousTotal;
    public int startPage;
    public boolean disabled;
    public abstract void onLoadMore(int i, int total, RecyclerView recyclerView);

    public EndlessScrollListener2(RecyclerView.LayoutManager l) {
        super();
        currentPage = 1;
        loading = true;
        startPage = 1;
        layoutManager = l;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int itemCount = this.layoutManager.getItemCount();
        final RecyclerView.LayoutManager layoutManager = this.layoutManager;
        int n2;
        // Staggered grids report one last position per span, so the largest is used; any other
        // layout manager type gives 0.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            n2 = this.findMax(((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions((int[]) null));
        } else if (layoutManager instanceof GridLayoutManager) {
            n2 = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            n2 = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            n2 = 0;
        }
        int n3 = previousTotal;
        // A smaller count means the data was replaced or cleared, so paging restarts at startPage.
        // An empty list is marked loading so no request fires until items arrive.
        if (itemCount < n3) {
            currentPage = startPage;
            this.previousTotal = itemCount;
            if (itemCount == 0) {
                loading = true;
            }
            n3 = itemCount;
        }

        boolean wasLoading = loading;
        boolean stillLoading = false;
        // Growth past previousTotal means the pending page arrived, so loading ends and the new
        // count is recorded.
        if (wasLoading && itemCount > n3) {
            loading = false;
            previousTotal = itemCount;
        } else {
            stillLoading = wasLoading;
        }

        // request the next page once the position comes within 5 items of the end
        if (!disabled && !stillLoading && n2 + 5 >= itemCount) {
            // Example: with 40 items, last position 35 triggers a request (35 + 5 >= 40) and 34
            // does not. Afterwards the page advances and loading blocks repeats until the count
            // grows.
            onLoadMore(currentPage, itemCount, recyclerView);
            ++currentPage;
            loading = true;
        }
    }

    /**
     * Returns the largest entry, or 0 for an empty array; the first element seeds max, so
     * all-negative positions are kept as they are.
     */
    private int findMax(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; ++i) {
            if (i == 0) {
               max = lastPositions[i];
            } else if (lastPositions[i] > max) {
                max = lastPositions[i];
            }
        }
        return max;
    }

}
