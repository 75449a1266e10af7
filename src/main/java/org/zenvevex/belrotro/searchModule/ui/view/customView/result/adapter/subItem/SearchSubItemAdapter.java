/*
 * Feeds a list of SubItem entries into a nested RecyclerView, inflating Layouts.searchSubItem for
 * each row. Every bound row is handed the parent result's position, the night flag and the shared
 * click listener. SearchResultViewHolder builds one of these on each bind of a result that has
 * sub-items.
 */
package org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.subItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.OnResultClickListener;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.adapter.subItem.viewHolder.SearchSubItemViewHolder;
import org.zenvevex.belrotro.searchModule.ui.view.customView.result.model.SubItem;

import res.Layouts;

public class SearchSubItemAdapter extends RecyclerView.Adapter<SearchSubItemViewHolder> {
    private Context context;
    private List<SubItem> subItemList;
    private boolean isNight;
    private OnResultClickListener onResultClickListener;
    /**
     * Position of the parent search result, passed unchanged to every row so a click can say which
     * result it belongs to.
     */
    private int itemPosition;

    public SearchSubItemAdapter(Context context, List<SubItem> subItemList, boolean isNight, int itemPosition, OnResultClickListener onResultClickListener) {
        this.context = context;
        this.subItemList = subItemList;
        this.isNight = isNight;
        this.onResultClickListener = onResultClickListener;
        this.itemPosition = itemPosition;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks onBindViewHolder for a row and
        // the null list is never indexed.
        if (subItemList != null) {
            return subItemList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull SearchSubItemViewHolder holder, int position) {
        holder.bind(context, subItemList.get(position), itemPosition, isNight, onResultClickListener);
    }

    @NonNull
    @Override
    public SearchSubItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // stored context, not the parent's, supplies the inflater.
        return new SearchSubItemViewHolder(LayoutInflater.from(context).inflate(Layouts.searchSubItem, parent, false));
    }
}
