package org.zenvevex.belrotro.explore.presentation.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible item comes within visibleThreshold of the end. Calls
 * onPageVisit while the first visible item lies in the current page's range. batchSize starts at 0
 * until set.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

	// The minimum amount of items to have below your current scroll position
	// before loading more.
	private final int visibleThreshold = 5;
	private final int startingPageIndex = 1;
	private int currentPage = 0;
	private int previousTotalItemCount = 0;
	/**
	 * Starts true, so the first items to arrive end an initial load instead of starting one.
	 */
	private boolean loading = true;
	private boolean nextPageIsVisited;
	private int batchSize;
	private final RecyclerView.LayoutManager mLayoutManager;
	private boolean isRestored = false;
	private boolean isFinish = false;
	public EndlessRecyclerViewScrollListener(RecyclerView.LayoutManager layoutManager) {
		this.mLayoutManager = layoutManager;
	}

	/**
	 * Largest position across all spans; an empty array gives 0.
	 */
	private int getLastVisibleItem(int[] lastVisibleItemPositions) {
		int maxSize = 0;
		for (int i = 0; i < lastVisibleItemPositions.length; i++) {
			if (i == 0) {
				maxSize = lastVisibleItemPositions[i];
			} else if (lastVisibleItemPositions[i] > maxSize) {
				maxSize = lastVisibleItemPositions[i];
			}
		}
		return maxSize;
	}

	public int getPage() {
		return currentPage;
	}

	public int getPageSize() {
		return batchSize;
	}


	/**
	 * Lets scrolling request again. currentPage is not rolled back, so the next request uses the
	 * page after the failed one.
	 */
	public void onError() {
		loading = false;
	}

	/**
	 * Stops all onLoadMore calls until resetState.
	 */
	public void onFinish() {
		isFinish = true;
	}

	// This happens many times a second during a scroll, so be wary of the code you place here.
	// We are given a few useful parameters to help us work out if we need to load some more data,
	// but first we check if we are waiting for the previous load to finish.
	@Override
	public void onScrolled(RecyclerView view, int dx, int dy) {
		int lastVisibleItemPosition = 0;
		int firstVisibleItemPosition = 0;
		int totalItemCount = mLayoutManager.getItemCount();

		if (mLayoutManager instanceof StaggeredGridLayoutManager) {

			int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager)mLayoutManager).findLastVisibleItemPositions(null);
			// get maximum element within the list
			lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
			// -1 lies outside every page range, so staggered grids never report a visited page.
			firstVisibleItemPosition = -1;

		} else if (mLayoutManager instanceof GridLayoutManager) {
			lastVisibleItemPosition = ((GridLayoutManager)mLayoutManager).findLastCompletelyVisibleItemPosition();
			firstVisibleItemPosition = ((GridLayoutManager)mLayoutManager).findFirstCompletelyVisibleItemPosition();
		} else if (mLayoutManager instanceof LinearLayoutManager) {
			lastVisibleItemPosition = ((LinearLayoutManager)mLayoutManager).findLastCompletelyVisibleItemPosition();
			firstVisibleItemPosition = ((LinearLayoutManager)mLayoutManager).findFirstCompletelyVisibleItemPosition();
		}

		// If items have been cleared
		if (totalItemCount < previousTotalItemCount) {
			this.currentPage = startingPageIndex;
			this.previousTotalItemCount = totalItemCount;
			if (totalItemCount == 0) { this.loading = true; }
		}

		// For one pass after setRestore, the item count is not taken as the end of a load; the
		// flag clears just below.
		if (!isRestored) {
			if (loading && (totalItemCount > previousTotalItemCount)) {
				loading = false;
				previousTotalItemCount = totalItemCount;
			}
		}

		if (isRestored)
			isRestored = false;

		// first visible item is within the current page's range

		int minItemCount;
		int maxItemCount;

		// Inclusive range; with batchSize 20, page 3 gives positions 40 to 60. Pages 0 and 1 both
		// use 0 to batchSize.
		if (currentPage < 2) {
			minItemCount = 0;
			maxItemCount = batchSize;
		} else {
			minItemCount = (currentPage * batchSize) - batchSize;
			maxItemCount = (currentPage * batchSize);
		}

		boolean nextPageIsVisible = firstVisibleItemPosition >= minItemCount && firstVisibleItemPosition <= maxItemCount;

		// Changes only between loads, so the value holds while a page is loading.
		if (!loading) {
			if (nextPageIsVisible != nextPageIsVisited) {
				nextPageIsVisited = nextPageIsVisible;
			}
		}

		// Fires on every scroll event while true, not once per page. currentPage is one past the
		// last requested page.
		if (nextPageIsVisited)
			onPageVisit(currentPage - 1, batchSize);

		// With 40 items and the last visible at 36, 36 + 5 = 41 > 40, so the next page is
		// requested.
		if (!isFinish && !loading &&
				(lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
			onLoadMore(currentPage, totalItemCount, view);
			currentPage++;
			loading = true;
		}
	}

	public abstract void onPageVisit(int page, int batchSize);

	public abstract void onLoadMore(int page, int totalItemCount, RecyclerView view);


	/**
	 * Only currentPage changes; resets and shrinking lists still return to startingPageIndex.
	 */
	public void setStartingPageIndex(int index) {
		currentPage = index;
	}

	public void setBatchSize(int size) {
		this.batchSize = size;
	}

	/**
	 * loading ends as false, unlike at construction, so a scroll right after a reset can request a
	 * page at once. nextPageIsVisited and isRestored are kept.
	 */
	public void resetState() {
		currentPage = startingPageIndex;
		previousTotalItemCount = 0;
		loading = false;
		isFinish = false;
	}

	public void setRestore() {
		isRestored = true;
	}

}
