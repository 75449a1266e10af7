package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import org.zenvevex.belrotro.inbox.model.view.InboxListItemViewEntity;
import org.zenvevex.belrotro.inbox.view.adapter.interfaces.InboxMessageListClickListener;

/**
 * The rows of an inbox list: messages, folders and the blank rows that frame the list.
 */
public class ItemListAdapter extends ListAdapter<InboxListItemViewEntity, InboxItemViewHolder> {
    public final InboxMessageListClickListener listener;
    public boolean selectionMode;
    public final InboxViewHolderFactory viewHolderFactory = new InboxViewHolderFactory();

    public ItemListAdapter(InboxMessageListClickListener listener) {
        super(new InboxItemDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(InboxItemViewHolder holder, int position) {
        holder.bind(this.selectionMode, getItem(position), (id, index, value) -> {
            InboxMessageListClickListener listener = this.listener;
            // A null listener means clicks are dropped.
            if (listener != null) {
                listener.itemClicked(id, index, value);
            }
        });
    }

    @Override
    public InboxItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.viewHolderFactory.createViewHolder(viewType, viewGroup);
    }

    public void setSelectionMode(boolean selectionMode) {
        // The whole list is rebound because the mode changes how every row binds, while the diff
        // callback only sees the items.
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Placeholder rows always get view type 2 (TYPE_EMPTY), whatever their type, so the factory must
        // handle 2 and regular items should not use it.
        if (getItem(position).isDummy()) {
            return InboxListItemViewEntity.TYPE_EMPTY;
        }
        return getItem(position).getType();
    }
}
