package unnamed;

import java.util.List;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;

/**
 * What an inbox list shows: its rows (null before the first page arrives), whether the first page
 * is loading and whether a further page is loading.
 */
public final class ContentState {
    private final List<InboxListItemViewEntity> items;
    private final boolean loading;
    private final boolean loadingMore;

    public ContentState(List<InboxListItemViewEntity> items, boolean loading, boolean loadingMore) {
        this.items = items;
        this.loading = loading;
        this.loadingMore = loadingMore;
    }

    public List<InboxListItemViewEntity> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }
}
