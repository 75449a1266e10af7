package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import kotlinx.coroutines.flow.StateFlow;

/**
 * ListAdapter for bookmark rows, diffed with ItemDiffCallback. Callbacks, the selectable flag and
 * the current state are all passed in on every bind.
 */
public final class SelectableAdapter extends ListAdapter<HomeWorkHolder, BookmarkViewHolder> {
    public boolean selectable;
    public final Func1<NoteItem, UnitValue> onItemClick;
    public final Func1<NoteItem, UnitValue> onItemLongClick;
    public final Func1<NoteItem, UnitValue> onDeleteClick;
    public final Func1<BookmarkType, UnitValue> onVisibilityChange;
    public final StateFlow<SkinInfo> stateProvider;

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(BookmarkLayouts.bookmarkItem, parent, false);
        return new BookmarkViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        HomeWorkHolder currentItem = (HomeWorkHolder) getCurrentList().get(position);
        holder.bind(
                currentItem,
                onItemClick,
                onItemLongClick,
                onDeleteClick,
                onVisibilityChange,
                selectable,
                stateProvider.getValue());
    }

    @Override
    public void G(BookmarkViewHolder holder) {
        holder.onViewDetached();
        super.G(holder);
    }

    @Override
    public void H(BookmarkViewHolder holder) {
        holder.onViewRecycled();
        super.H(holder);
    }

    /**
     * The flag is stored before refresh(), so any rebind that follows reads the new value.
     */
    public final void setSelectable(boolean value) {
        selectable = value;
        refresh();
    }

    public final void refresh() {
        p();
    }

    public SelectableAdapter(
            Func1<? super NoteItem, UnitValue> onItemClick,
            Func1<? super NoteItem, UnitValue> onItemLongClick,
            Func1<? super NoteItem, UnitValue> onDeleteClick,
            Func1<? super BookmarkType, UnitValue> onVisibilityChange,
            StateFlow<? extends SkinInfo> stateProvider) {
        // Unchecked casts drop the wildcard bounds so the fields have exact types when passed to
        // bind.
        super(new ItemDiffCallback());
        this.onItemClick = (Func1<NoteItem, UnitValue>) onItemClick;
        this.onItemLongClick = (Func1<NoteItem, UnitValue>) onItemLongClick;
        this.onDeleteClick = (Func1<NoteItem, UnitValue>) onDeleteClick;
        this.onVisibilityChange = (Func1<BookmarkType, UnitValue>) onVisibilityChange;
        this.stateProvider = (StateFlow<SkinInfo>) stateProvider;
    }
}
