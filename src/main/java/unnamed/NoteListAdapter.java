package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Non-null items get the bookmark layout. Null items get an empty placeholder View.
 */
public final class NoteListAdapter
extends ListAdapterBase<NoteItem, RecyclerView.ViewHolder> {

    public static final Companion Companion = new Companion(null);
    public static final int SPAN_COUNT = 8;
    public final Function1<NoteItem, Unit> onCheckClick;
    public final Function1<NoteItem, Unit> onDeleteClick;
    public final Function1<NoteItem, Unit> onItemClick;
    public final Function1<NoteItem, Unit> onItemLongClick;
    public boolean selectable;
    public boolean showFooter;
    public final StateFlow<SkinInfo> uiState;

    /**
     * Callbacks are, in order: item click, long click, check click, delete click. uiState is read
     * fresh on every bind.
     */
    public NoteListAdapter(Function1<? super NoteItem, Unit> function1, Function1<? super NoteItem, Unit> function12, Function1<? super NoteItem, Unit> function13, Function1<? super NoteItem, Unit> function14, StateFlow<? extends SkinInfo> uiState) {
        super(new NavItemDiffCallback(), null, null, 6, null);
        this.onItemClick = (Function1<NoteItem, Unit>) function1;
        this.onItemLongClick = (Function1<NoteItem, Unit>) function12;
        this.onCheckClick = (Function1<NoteItem, Unit>) function13;
        this.onDeleteClick = (Function1<NoteItem, Unit>) function14;
        this.uiState = (StateFlow<SkinInfo>) uiState;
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

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
