/*
 * View holder for one row: a title, a horizontal nested RecyclerView of the row's items, and an
 * optional action button. bind rebuilds the adapter and data only when the incoming RowSection
 * differs, then applies selection, which drives the adapter flag, the title color and the button
 * tint. When the nested list stops scrolling, its layout state goes with the row url to
 * onStateSaved; restoreLayoutState puts such state back.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;

public final class ScrollableRowHolder extends RecyclerView.ViewHolder {
    /**
     * Null until the first bind; bind compares the incoming item against it with equals to decide
     * whether to rebuild.
     */
    public RowSection currentItem;
    /**
     * Set by storeItem to the row's first item when that item is an Action, otherwise null; it
     * decides the button's visibility and what a click sends.
     */
    public RowElement.Action pendingAction;
    /**
     * Replaced by a new adapter on each item change, and null before the first bind, which
     * bindSelection checks for.
     */
    public CarListAdapter adapter;
    public boolean selected;
    public final NavigationListener2 store;
    public final RecyclerView.RecycledViewPool viewPool;
    public final RowItemDecoration itemDecoration;
    public final RowItemListener listener;
    public final Function2<String, Parcelable, Unit> onStateSaved;
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final MaterialButton actionButton;
    public final RecyclerView.OnScrollListener scrollListener;

    public ScrollableRowHolder(NavigationListener2 store, RecyclerView.RecycledViewPool viewPool, RowItemDecoration itemDecoration, RowItemListener listener, Function2<? super String, ? super Parcelable, Unit> onStateSaved, View view) {
        super(view);
        this.store = store;
        this.viewPool = viewPool;
        this.itemDecoration = itemDecoration;
        this.listener = listener;
        this.onStateSaved = (Function2<String, Parcelable, Unit>) onStateSaved;
        this.recyclerView = (RecyclerView) view.findViewById(ViewIds.rowList);
        this.titleView = (TextView) view.findViewById(ViewIds.rowTitle);
        this.actionButton = (MaterialButton) view.findViewById(ViewIds.rowAction);
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // report the row's layout state once scrolling has come to rest
                if (newState == 0) {
                    Parcelable layoutState = ScrollableRowHolder.getLayoutState(ScrollableRowHolder.this);
                    String currentUrl = ScrollableRowHolder.getCurrentUrl(ScrollableRowHolder.this);
                    // Before the first bind the url is null, and without a layout manager the
                    // state is null; either case reports nothing.
                    if (currentUrl != null && layoutState != null) {
                        ScrollableRowHolder.getOnStateSaved(ScrollableRowHolder.this).invoke(currentUrl, layoutState);
                    }
                }
            }
        };
        // The views are looked up first because these calls use them; bindSelection here applies
        // the unselected title color and tint, since selected is still false and no adapter exists
        // yet.
        setupRecyclerView();
        bindSelection();
        setupClickListener();
    }

    public static void onActionClick(ScrollableRowHolder holder, View view) {
        RowElement.Action action = holder.pendingAction;
        // A null action makes the click a no-op.
        if (action != null) {
            holder.store.onGuidanceStarted(action);
        }
    }

    public static final String getCurrentUrl(ScrollableRowHolder holder) {
        return holder.getItemUrl();
    }

    public static final Function2 getOnStateSaved(ScrollableRowHolder holder) {
        return holder.onStateSaved;
    }

    public static final Parcelable getLayoutState(ScrollableRowHolder holder) {
        return holder.saveLayoutState();
    }

    private final void setupClickListener() {
        actionButton.setOnClickListener(view -> onActionClick(this, view));
    }

    private final void bindSelection() {
        CarListAdapter adapter = this.adapter;
        if (adapter != null) {
            (adapter == null ? null : adapter).setSelected(this.selected);
        }
        updateActionTint();
        boolean selected = this.selected;
        TextView view = titleView;
        if (selected) {
            view.setTextColor(ViewHolderResources.getColor(this, ColorIds3.titleSelected));
            return;
        }
        view.setTextColor(ViewHolderResources.getColor(this, ColorIds3.titleDefault));
    }

    public final void bind(RowSection item, boolean selected) {
        RowSection current = currentItem;
        // An equal but separate RowSection keeps the current adapter and data, so rebinding the
        // same section skips the rebuild.
        if (current == null || !Intrinsics.areEqual(current == null ? null : current, item)) {
            // Order matters: updateAdapterData needs both currentItem and adapter set, and the
            // visibility line reads the pendingAction that storeItem sets.
            storeItem(item);
            createAdapter();
            updateAdapterData();
            titleView.setText(item.getTitle());
            // 8 is View.GONE and 0 is View.VISIBLE, so the button shows only when pendingAction is
            // non-null.
            actionButton.setVisibility((pendingAction != null ? 1 : 0) == 0 ? 8 : 0);
        }
        // Runs on every bind, but setSelected does nothing when the flag is unchanged; a freshly
        // created adapter already got the flag in createAdapter.
        this.setSelected(selected);
        recyclerView.n(scrollListener);
    }

    public final String getItemUrl() {
        RowSection current = currentItem;
        if (current != null) {
            return (current == null ? null : current).getUrl();
        }
        return null;
    }

    public final Parcelable saveLayoutState() {
        RecyclerView view = recyclerView;
        if (view != null) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                // Returns null when there is no layout manager; otherwise it returns the manager's
                // saved state for a later restoreLayoutState.
                return layoutManager.onSaveInstanceState();
            }
        }
        return null;
    }

    public final void scrollToSavedPosition() {
        recyclerView.m1(scrollListener);
    }

    public final void restoreLayoutState(Parcelable layoutState) {
        RecyclerView view = recyclerView;
        if (view != null) {
            RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.onRestoreInstanceState(layoutState);
            }
        }
    }

    public final void scrollToStart() {
        recyclerView.v1(0);
    }

    public final void updateActionTint() {
        actionButton.setIconTintResource(selected ? ColorIds3.iconTintSelected : ColorIds3.iconTintDefault);
    }

    public final void createAdapter() {
        CarListAdapter newAdapter = new CarListAdapter(store, listener);
        // The new adapter gets the current flag before it is attached, so it starts with the
        // holder's selection.
        newAdapter.setSelected(selected);
        this.adapter = newAdapter;
        // Orientation 0 is horizontal and not reversed; a new manager is set with every new
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
        RecyclerView view = recyclerView;
        CarListAdapter adapter = this.adapter;
        view.setAdapter(adapter == null ? null : adapter);
    }

    public final void setupRecyclerView() {
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.j(itemDecoration);
    }

    public final void updateAdapterData() {
        androidx.recyclerview.widget.p adapter = this.adapter;
        androidx.recyclerview.widget.p target = adapter == null ? null : adapter;
        RowSection current = currentItem;
        // Precondition: adapter and currentItem are non-null, or this throws NullPointerException;
        // bind guarantees this by calling storeItem and createAdapter first.
        target.P((current != null ? current : null).getItems());
    }

    public final void storeItem(RowSection item) {
        currentItem = item;
        // firstOrNull gives null for an empty item list, so such a row has no action.
        Object value = CollectionsKt.firstOrNull(item.getItems());
        this.pendingAction = value instanceof RowElement.Action ? (RowElement.Action) value : null;
    }

    public final void setSelected(boolean selected) {
        // Skips the color and tint work when the flag does not change.
        if (this.selected != selected) {
            this.selected = selected;
            bindSelection();
        }
    }
}
