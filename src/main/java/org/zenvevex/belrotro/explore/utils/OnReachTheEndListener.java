package org.zenvevex.belrotro.explore.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls back on every scroll event while the last visible item is within two positions of the end,
 * so the callback can fire many times in a row.
 */
public class OnReachTheEndListener extends RecyclerView.OnScrollListener {
private LinearLayoutManager layoutManager;
private ReachCallback callback;

/**
 * Listener to be notified when the end of the RecyclerView is reached.
 *
 * @param layoutManager The LayoutManager of the RecyclerView.
 * @param callback      The callback to be invoked when the end of the RecyclerView is reached.
 */
public OnReachTheEndListener(LinearLayoutManager layoutManager, ReachCallback callback) {
this.layoutManager = layoutManager;
this.callback = callback;
}

@Override
public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
super.onScrolled(recyclerView, dx, dy);
int totalItems = layoutManager.getItemCount();
int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
int offset = 2;
// Example with 10 items: a last visible index of 8 fires and 7 does not. With no items the index
// is -1, and -1 + 2 >= 0 also fires.
if (lastVisiblePosition + offset >= totalItems)
callback.onReachEnd();
}

public interface ReachCallback {

void onReachEnd();
}
}
