/*
 * RecyclerView list adapter that adds a type-249 item at each end of the submitted list and picks
 * a layout per item type. submitList builds the padded copy, getItemViewType reads each item's
 * type, onCreateViewHolder maps that type to a holder, and onBindViewHolder hands the item to that
 * holder's bind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MixedItemsAdapter extends ListAdapter<AddCommentSearchItem, MarkerViewHolder> {

    public final ClickViewHolder.Listener clickListener;
    public final ActionViewHolder.Listener actionListener;

    public MixedItemsAdapter(ClickViewHolder.Listener clickListener, ActionViewHolder.Listener actionListener) {
        super(new MapMarkerDiffCallback());
        this.clickListener = clickListener;
        this.actionListener = actionListener;
    }

    @Override
    public void submitList(List<AddCommentSearchItem> markers) {
        List<AddCommentSearchItem> list = new ArrayList<>();
        // A null list submits an empty list, so no border items appear; an empty list yields only
        // the two type-249 items.
        if (markers != null) {
            // Type 249 items wrap the list at both ends.
            list.add(new AddCommentSearchItem(249));
            list.addAll(markers);
            list.add(new AddCommentSearchItem(249));
        }
        super.submitList(list);
    }

    @Override
    public void onBindViewHolder(MarkerViewHolder holder, int position) {
        AddCommentSearchItem item = getItem(position);
        holder.bind(item);
    }

    @Override
    public MarkerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Types 250 and 251 get holders with listeners; any other type, 249 included, gets the
        // plain list layout.
        switch (viewType) {
            case 250:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds10.clickItem, parent, false);
                return new ClickViewHolder(view, clickListener);
            case 251:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds10.actionItem, parent, false);
                return new ActionViewHolder(view, actionListener);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds10.listItem, parent, false);
                return new ListViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the padded list that ListAdapter holds, so position 0 of a non-empty list is a
        // type-249 item.
        return getCurrentList().get(position).getType();
    }

}
