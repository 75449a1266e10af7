/*
 * Shows a paged list of bookmarks in a RecyclerView, binding each loaded item to a
 * BookmarkItemViewHolder with four click callbacks, the dark mode and selectable flags, and the
 * current skin state. Null entries, which paging can return for items not yet loaded, get view
 * type 0 and an empty placeholder view instead. The dark mode setter and refresh redraw every row;
 * the selectable setter does not.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;
import org.zenvevex.belrotro.bookmark.views.entities.BookmarkViewEntity;

public final class NoteListAdapter
extends PagingDataAdapter<BookmarkViewEntity, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    public static final int SPAN_COUNT = 8;
    public final Function1<BookmarkViewEntity, Unit> onCheckClick;
    public final Function1<BookmarkViewEntity, Unit> onDeleteClick;
    public final Function1<BookmarkViewEntity, Unit> onItemClick;
    public final Function1<BookmarkViewEntity, Unit> onItemLongClick;
    public boolean selectable;
    public boolean darkMode;
    public final StateFlow<SkinInfo> uiState;

    public NoteListAdapter(Function1<? super BookmarkViewEntity, Unit> function1, Function1<? super BookmarkViewEntity, Unit> function12, Function1<? super BookmarkViewEntity, Unit> function13, Function1<? super BookmarkViewEntity, Unit> function14, StateFlow<? extends SkinInfo> uiState) {
        // NavItemDiffCallback decides which paged items changed; the callbacks are taken in the
        // order item click, long click, check click, delete click.
        super(new NavItemDiffCallback());
        this.onItemClick = (Function1<BookmarkViewEntity, Unit>) function1;
        this.onItemLongClick = (Function1<BookmarkViewEntity, Unit>) function12;
        this.onCheckClick = (Function1<BookmarkViewEntity, Unit>) function13;
        this.onDeleteClick = (Function1<BookmarkViewEntity, Unit>) function14;
        this.uiState = (StateFlow<SkinInfo>) uiState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        BookmarkViewEntity item = getItem(index);
        // uiState is read once here, so a new skin value reaches a row only when that row is bound
        // again.
        if (item != null && (holder instanceof BookmarkItemViewHolder)) {
            ((BookmarkItemViewHolder) holder).bind(item, onItemClick, onItemLongClick, onCheckClick, onDeleteClick, darkMode, selectable, uiState.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for loaded items; any other type gets a bare view with
        // nothing to bind.
        if (viewType == 1) {
            return new BookmarkItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item_layout, parent, false));
        }
        return new SimpleViewHolder(new View(parent.getContext()));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Calls the row's detach hook before the base class handles the detach; onViewRecycled
        // does the same with dismissOnRecycle.
        if (holder instanceof BookmarkItemViewHolder) {
            ((BookmarkItemViewHolder) holder).dismissOnDetach();
        }
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof BookmarkItemViewHolder) {
            ((BookmarkItemViewHolder) holder).dismissOnRecycle();
        }
        super.onViewRecycled(holder);
    }

    public final void refresh() {
        // Rebinds every row, which picks up changes to selectable and uiState.
        notifyDataSetChanged();
    }

    /**
     * Unlike setDarkMode this does not redraw the rows, so only rows bound later see the change
     * unless refresh is called.
     */
    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
        // Rebinds every visible row so the new flag applies at once.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int index) {
        // Returns 0 for a null placeholder and 1 for a loaded bookmark, matching
        // onCreateViewHolder.
        BookmarkViewEntity item = getItem(index);
        if (item != null) {
            return 1;
        }
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
