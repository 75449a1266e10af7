/*
 * Adapter that shows HomeWorkHolder items, inflating one bookmark item layout per row. The skin is
 * read from the StateFlow's current value at bind time and is not observed, so a skin change
 * appears only after rows are rebound, for instance through refresh. Holders are told when they
 * detach and when they are recycled, before the base class handles each event.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;

/**
 * ListAdapter for the home and work row above the bookmark list. Callbacks, the dark mode flag and
 * the current skin are all passed in on every bind.
 */
public final class SelectableAdapter extends ListAdapter<HomeWorkHolder, BookmarkViewHolder> {
    /**
     * Set through setDarkMode so that the change triggers a rebind; assigning the field directly
     * does not.
     */
    public boolean darkMode;
    public final Function1<BookmarkViewEntity, Unit> onItemClick;
    public final Function1<BookmarkViewEntity, Unit> onItemLongClick;
    public final Function1<BookmarkViewEntity, Unit> onDeleteClick;
    public final Function1<BookmarkType, Unit> onVisibilityChange;
    public final StateFlow<SkinInfo> stateProvider;

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(BookmarkLayouts.bookmarkItem, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        // The item is read from getCurrentList and cast, so position must lie within that list.
        HomeWorkHolder currentItem = (HomeWorkHolder) getCurrentList().get(position);
        holder.bind(
                currentItem,
                onItemClick,
                onItemLongClick,
                onDeleteClick,
                onVisibilityChange,
                darkMode,
                stateProvider.getValue());
    }

    @Override
    public void onViewDetachedFromWindow(BookmarkViewHolder holder) {
        holder.onViewDetached();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(BookmarkViewHolder holder) {
        holder.onViewRecycled();
        super.onViewRecycled(holder);
    }

    /**
     * Every row is rebound because the flag is not part of the diffed items.
     */
    public final void setDarkMode(boolean value) {
        darkMode = value;
        refresh();
    }

    /**
     * notifyDataSetChanged rebinds all rows without diffing or item animations.
     */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public SelectableAdapter(
            Function1<? super BookmarkViewEntity, Unit> onItemClick,
            Function1<? super BookmarkViewEntity, Unit> onItemLongClick,
            Function1<? super BookmarkViewEntity, Unit> onDeleteClick,
            Function1<? super BookmarkType, Unit> onVisibilityChange,
            StateFlow<? extends SkinInfo> stateProvider) {
        // The wildcard callback and flow types are cast to the field types; the adapter only
        // passes them on to the holder or reads the flow's value.
        super(new HomeWorkDiffCallback());
        this.onItemClick = (Function1<BookmarkViewEntity, Unit>) onItemClick;
        this.onItemLongClick = (Function1<BookmarkViewEntity, Unit>) onItemLongClick;
        this.onDeleteClick = (Function1<BookmarkViewEntity, Unit>) onDeleteClick;
        this.onVisibilityChange = (Function1<BookmarkType, Unit>) onVisibilityChange;
        this.stateProvider = (StateFlow<SkinInfo>) stateProvider;
    }

    /**
     * The row is one holder; equal home and work slots mean the same contents.
     */
    static final class HomeWorkDiffCallback extends DiffUtil.ItemCallback<HomeWorkHolder> {
        @Override
        public boolean areItemsTheSame(HomeWorkHolder oldItem, HomeWorkHolder newItem) {
            // Every old item counts as the same item as every new one. For a list of one, an
            // edited holder is therefore reported as a change at position 0 rather than as a
            // removal plus an insertion.
            return true;
        }

        @Override
        public boolean areContentsTheSame(HomeWorkHolder oldItem, HomeWorkHolder newItem) {
            return oldItem.equals(newItem);
        }
    }
}
