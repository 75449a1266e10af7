/*
 * Feeds LikerItem rows to a RecyclerView through ListAdapter diffing with LikerItemDiff. Each
 * non-null submitted list is padded with placeholder rows, and LikerViewHolderFactory chooses both
 * the view type and the holder.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class LikerItemAdapter extends ListAdapter<LikerItem, ItemViewHolder> {
    public final ItemViewHolder.IdListener selectListener;
    public final ItemViewHolder.ClickListener actionListener;

    public LikerItemAdapter(ItemViewHolder.IdListener selectListener, ItemViewHolder.ClickListener actionListener) {
        super(new LikerItemDiff());
        this.selectListener = selectListener;
        this.actionListener = actionListener;
    }

    @Override
    public void submitList(List<LikerItem> list) {
        // A null list becomes an empty list rather than null, while a list of 3 becomes 5 rows, so
        // the caller's index k sits at adapter position k+1.
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            // Surround the items with empty placeholder entries
            arrayList.add(new LikerItem("EMPTY"));
            arrayList.addAll(list);
            arrayList.add(new LikerItem("EMPTY"));
        }
        super.submitList(arrayList);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int i) {
        itemViewHolder.bind(getItem(i).getValue(), this.selectListener, this.actionListener);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type returned by getItemViewType, not a position.
        return LikerViewHolderFactory.createViewHolder(i, viewGroup);
    }

    @Override
    public int getItemViewType(int i) {
        return LikerViewHolderFactory.resolveViewType(getItem(i));
    }
}
