package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

public class ItemListAdapter extends ListAdapter<ListItem, ItemViewHolder> {
    public final ItemClickListener listener;
    public boolean selectionMode;
    public final ViewHolderFactory3 viewHolderFactory = new ViewHolderFactory3();

    public ItemListAdapter(ItemClickListener listener) {
        super(new ItemDiffCallback());
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(this.selectionMode, getItem(position), (id, index, value) -> {
            ItemClickListener listener = this.listener;
            // A null listener means clicks are dropped.
            if (listener != null) {
                listener.onItemClick(id, index, value);
            }
        });
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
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
        // Special items always get view type 2, whatever getViewType returns, so the factory must
        // handle 2 and regular items should not use it.
        if (getItem(position).isSpecialItem()) {
            return 2;
        }
        return getItem(position).getViewType();
    }
}
