/*
 * Adapts a diffed list of search items to a RecyclerView with three row kinds: CSAT cards in a
 * ComposeView (view type 1), search results from an inflated layout (type 2) and card rows (type
 * 0). Binding combines each item with state set through setters: enabled and highlighted flags,
 * the top-divider flag, media state, and header and tile sources. Result rows share one lazily
 * created web view pool and report clicks, toggles and positions through lambdas to the static
 * helpers, which forward to the registered callbacks. Recycled result holders are reset;
 * releaseSearchBanner frees the pool.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

public final class SearchAdapter extends ListAdapter<SearchListItem, RecyclerView.ViewHolder> implements SearchItemLookup {
    public static final Companion Companion = new Companion(null);
    public static final int SPAN_COUNT = 8;
    public final Context context;
    public boolean enabled;
    /**
     * Position last reported by a result row, kept per payload and handed back when a row for that
     * payload is bound again; emptied whenever enabled changes.
     */
    public final Map<BannerPayload, Integer> positionCache;
    public Callback<? super SearchListItem.SearchItem, VoidResult> clickCallback;
    public BiCallback<? super SearchListItem.SearchItem, ? super Boolean, VoidResult> toggleCallback;
    public boolean showsTopDivider;
    public boolean highlighted;
    public MediaState mediaState;
    public HeaderSource headerSource;
    public Coordinate4326 tileSource;
    /**
     * Created on the first getSearchBanner call and passed to every result row;
     * releaseSearchBanner sets it back to null, so the next bind makes a new one.
     */
    public SandboxedWebViewPool searchBanner;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public SearchAdapter(Context context) {
        super(SearchDiffCallback.INSTANCE);
        this.context = context;
        this.enabled = true;
        this.positionCache = new LinkedHashMap<>();
        // Stable ids come from getItemId, which uses each item's own id.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        SearchListItem item = getItem(index);
        Context context = this.context;
        if (item instanceof SearchListItem.CsatCard) {
            MediaState state = this.mediaState;
            // A CSAT card stays unbound until a media state has been set.
            if (state == null) {
                return;
            }
            ((CsatCardViewHolder) viewHolder).bind(context, ((SearchListItem.CsatCard) item).getContent(), state, this.highlighted, this.enabled);
            return;
        }
        if (item instanceof SearchListItem.SearchItem) {
            ((SearchResultViewHolder) viewHolder).bind(context, (SearchListItem.SearchItem) item, this.highlighted, this.enabled, this.getSearchBanner(), this.positionCache.get(((SearchListItem.SearchItem) item).getContent().getPayload()), (arg0, arg1) -> SearchAdapter.rememberPosition(this, arg0, arg1), (arg0, arg1) -> SearchAdapter.notifyToggle(this, arg0, arg1), (arg0) -> SearchAdapter.notifyClick(this, arg0));
            return;
        }
        if (!(item instanceof SearchListItem.CardRow)) {
            Stubs.fail();
            return;
        }
        List<SearchListItem> items = this.getCurrentList();
        ListIterator<SearchListItem> iterator = items.listIterator(items.size());
        // position of the last card row in the list
        int lastCardIndex;
        // After previous() returns an element, nextIndex() is that element's index, so in [result,
        // card, card, result] the scan stops at 2.
        while (true) {
            if (!iterator.hasPrevious()) {
                lastCardIndex = -1;
                break;
            }
            if (iterator.previous() instanceof SearchListItem.CardRow) {
                lastCardIndex = iterator.nextIndex();
                break;
            }
        }
        // isCapped holds only for the last card row, and the scan repeats on every card-row bind.
        boolean isCapped = index == lastCardIndex;
        boolean isHeaderCapped = this.showsTopDivider && index == 0;
        ((CardRowViewHolder) viewHolder).bind(context, index, this.enabled, isCapped, isHeaderCapped, ((SearchListItem.CardRow) item).getContent(), this.tileSource, this.highlighted, this.headerSource);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // View types come from getItemViewType: 2 gives a result row, 1 gives a CSAT card in a new
        // ComposeView, and any other value gives a card row.
        RecyclerView.ViewHolder holder = viewType == 2 ? (RecyclerView.ViewHolder) new SearchResultViewHolder(layoutInflater.inflate(LayoutIds.search_result_item, parent, false)) : (viewType == 1 ? (RecyclerView.ViewHolder) new CsatCardViewHolder(new ComposeView(parent.getContext(), null, 0, 6, null)) : (RecyclerView.ViewHolder) new CardRowViewHolder(layoutInflater.inflate(LayoutIds.card_row_item, parent, false)));
        return holder;
    }

    @Override
    public void H(RecyclerView.ViewHolder unsafeViewHolder) {
        // A result holder is reset before it goes to the superclass's H; other holders pass
        // through untouched.
        SearchResultViewHolder resultHolder = unsafeViewHolder instanceof SearchResultViewHolder ? (SearchResultViewHolder) unsafeViewHolder : null;
        if (resultHolder != null) {
            resultHolder.reset();
        }
        super.H(unsafeViewHolder);
    }

    public final void releaseSearchBanner() {
        SandboxedWebViewPool sandboxedWebViewPool = this.searchBanner;
        if (sandboxedWebViewPool != null) {
            sandboxedWebViewPool.release();
        }
        this.searchBanner = null;
    }

    public final List<SearchListItem> getItems() {
        return this.getCurrentList();
    }

    public final SandboxedWebViewPool getSearchBanner() {
        SandboxedWebViewPool sandboxedWebViewPool = this.searchBanner;
        if (sandboxedWebViewPool == null) {
            // The pool is built from this adapter's context, the UrlPolicy config and the tag
            // search-banner.
            sandboxedWebViewPool = new SandboxedWebViewPool(this.context, UrlPolicy.INSTANCE.getConfig(), "search-banner", 0, 0, 0L, 56, null);
            this.searchBanner = sandboxedWebViewPool;
        }
        return sandboxedWebViewPool;
    }

    /**
     * Returns the list index of the first card row whose content index equals cardIndex, or -1;
     * looking for 5 in [result, card 3, card 5] gives 2.
     */
    public int findPositionOfId(int cardIndex) {
        int position = 0;
        Iterator<SearchListItem> iterator = this.getCurrentList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                position = -1;
                break;
            }
            SearchListItem item = iterator.next();
            if (!(item instanceof SearchListItem.CardRow) || ((SearchListItem.CardRow) item).getContent().getIndex() != cardIndex) {
                ++position;
                continue;
            }
            break;
        }
        Integer found = position;
        if (found.intValue() < 0) {
            found = null;
        }
        return found == null ? -1 : found.intValue();
    }

    public final void setHeaderSource(HeaderSource headerSource) {
        this.headerSource = headerSource;
    }

    public final void setMediaState(MediaState mediaState) {
        this.mediaState = mediaState;
    }

    public final void setTileSource(Coordinate4326 tileSource) {
        this.tileSource = tileSource;
    }

    /**
     * Gives the content index of the card row at itemIndex, or -1 when the index is out of range
     * or the item is another kind.
     */
    @Override
    public int getCardType(int itemIndex) {
        SearchListItem item = CollectionsKt.getOrNull(this.getCurrentList(), itemIndex);
        SearchListItem.CardRow cardItem = item instanceof SearchListItem.CardRow ? (SearchListItem.CardRow) item : null;
        if (cardItem != null) {
            RowData rowData = cardItem.getContent();
            if (rowData != null) {
                return rowData.getIndex();
            }
        }
        return -1;
    }

    public final void setClickCallback(Callback<? super SearchListItem.SearchItem, VoidResult> callback) {
        this.clickCallback = callback;
    }

    public final void setToggleCallback(BiCallback<? super SearchListItem.SearchItem, ? super Boolean, VoidResult> callback) {
        this.toggleCallback = callback;
    }

    @Override
    public SearchListItem.SearchItem getSearchItem(int index) {
        Object object = CollectionsKt.getOrNull(this.getCurrentList(), index);
        return object instanceof SearchListItem.SearchItem ? (SearchListItem.SearchItem) object : null;
    }

    /**
     * A change rebinds every row and drops cached positions; setting the same value does nothing.
     */
    public final void setEnabled(boolean flag) {
        if (this.enabled == flag) {
            return;
        }
        this.enabled = flag;
        this.positionCache.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public RowData getRowData(int itemIndex) {
        SearchListItem item = CollectionsKt.getOrNull(this.getCurrentList(), itemIndex);
        SearchListItem.CardRow cardItem = item instanceof SearchListItem.CardRow ? (SearchListItem.CardRow) item : null;
        return cardItem != null ? cardItem.getContent() : null;
    }

    /**
     * Only item 0 reads this flag during binding, so only that position is passed to q, and only
     * when the list has items.
     */
    public final void setAllowsSwipe(boolean flag) {
        this.showsTopDivider = flag;
        if (!this.getCurrentList().isEmpty()) {
            this.q(0);
        }
    }

    public final void setHighlighted(boolean flag) {
        if (this.highlighted == flag) {
            return;
        }
        this.highlighted = flag;
        this.notifyDataSetChanged();
    }

    public final void submitItemsWithCallback(List<? extends SearchListItem> list, Runnable runnable) {
        // ListAdapter diffs against the current list and runs the runnable once the new list is
        // committed.
        this.submitList((List) list, runnable);
    }

    @Override
    public long getItemId(int position) {
        SearchListItem item = CollectionsKt.getOrNull(this.getCurrentList(), position);
        return item != null ? item.getId() : -1L;
    }

    @Override
    public int getItemViewType(int itemIndex) {
        SearchListItem item = CollectionsKt.getOrNull(this.getCurrentList(), itemIndex);
        // Must stay in step with onCreateViewHolder's mapping: 1 for a CSAT card, 2 for a search
        // result, and 0 for card rows and out-of-range indexes.
        return item instanceof SearchListItem.CsatCard ? 1 : (item instanceof SearchListItem.SearchItem ? 2 : 0);
    }

    public static VoidResult rememberPosition(SearchAdapter adapter, SearchListItem.SearchItem item, int position) {
        // Called from a result row's position lambda; entries are keyed by payload, so rows
        // sharing a payload share one entry.
        adapter.positionCache.put(item.getContent().getPayload(), position);
        return VoidResult.INSTANCE;
    }

    public static VoidResult notifyToggle(SearchAdapter adapter, SearchListItem.SearchItem item, boolean selected) {
        // The toggle is forwarded only when a toggle callback is set; otherwise it is dropped.
        BiCallback callback = adapter.toggleCallback;
        if (callback != null) {
            callback.call(item, selected);
        }
        return VoidResult.INSTANCE;
    }

    public static VoidResult notifyClick(SearchAdapter adapter, SearchListItem.SearchItem item) {
        // Clicks follow the same rule: nothing happens while no click callback is set.
        Callback callback = adapter.clickCallback;
        if (callback != null) {
            callback.call(item);
        }
        return VoidResult.INSTANCE;
    }
}
