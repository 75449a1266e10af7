package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Non-null items get the bookmark layout. Null items get an empty placeholder View.
 */
public final class NoteListAdapter
extends ListAdapterBase<NoteItem, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    public static final int SPAN_COUNT = 8;
    public final g28<NoteItem, glm> onCheckClick;
    public final g28<NoteItem, glm> onDeleteClick;
    public final g28<NoteItem, glm> onItemClick;
    public final g28<NoteItem, glm> onItemLongClick;
    public boolean selectable;
    public boolean showFooter;
    public final ValueHolder<SkinInfo> uiState;

    /**
     * Callbacks are, in order: item click, long click, check click, delete click. uiState is read
     * fresh on every bind.
     */
    public NoteListAdapter(g28<? super NoteItem, glm> function1, g28<? super NoteItem, glm> function12, g28<? super NoteItem, glm> function13, g28<? super NoteItem, glm> function14, ValueHolder<? extends SkinInfo> uiState) {
        super(new NavItemDiffCallback(), null, null, 6, null);
        this.onItemClick = (g28<NoteItem, glm>) function1;
        this.onItemLongClick = (g28<NoteItem, glm>) function12;
        this.onCheckClick = (g28<NoteItem, glm>) function13;
        this.onDeleteClick = (g28<NoteItem, glm>) function14;
        this.uiState = (ValueHolder<SkinInfo>) uiState;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        NoteItem item = getItem(index);
        // Null items and placeholder holders are left unbound.
        if (item != null && (holder instanceof BookmarkViewHolder2)) {
            ((BookmarkViewHolder2) holder).bind(item, onItemClick, onItemLongClick, onCheckClick, onDeleteClick, showFooter, selectable, uiState.getValue());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for non-null items. Any other type gets a blank View.
        if (viewType == 1) {
            return new BookmarkViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item_layout, parent, false));
        }
        return new SimpleViewHolder(new View(parent.getContext()));
    }

    @Override
    public void G(RecyclerView.ViewHolder holder) {
        if (holder instanceof BookmarkViewHolder2) {
            ((BookmarkViewHolder2) holder).dismissOnDetach();
        }
        super.G(holder);
    }

    @Override
    public void H(RecyclerView.ViewHolder holder) {
        if (holder instanceof BookmarkViewHolder2) {
            ((BookmarkViewHolder2) holder).dismissOnRecycle();
        }
        super.H(holder);
    }

    public final void refresh() {
        p();
    }

    /**
     * Unlike setShowFooter this does not call p(), so only rows bound later see the change unless
     * refresh is called.
     */
    public final void setSelectable(boolean z) {
        selectable = z;
    }

    public final void setShowFooter(boolean z) {
        showFooter = z;
        p();
    }

    @Override
    public int getItemViewType(int index) {
        NoteItem item = (NoteItem) getItem(index);
        if (item != null) {
            return 1;
        }
        return 0;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(z65 defaultConstructorMarker) {
            this();
        }
    }
}
