/*
 * Shows a list of BlockViewEntity items in a RecyclerView, each inflated from
 * explore_item_area_item and bound by an AreaItemViewHolder. setData replaces the list, the theme
 * flag and the callback pack together, then redraws every row.
 */
package org.zenvevex.belrotro.explore.views.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.explore.R;
import org.zenvevex.belrotro.explore.views.entities.BlockViewEntity;
import org.zenvevex.belrotro.explore.views.viewHolders.AreaItemViewHolder;
import org.zenvevex.belrotro.explore.views.viewHolders.ExploreViewHolder;

public class AreaItemsAdapter extends RecyclerView.Adapter<AreaItemViewHolder> {
    private List<BlockViewEntity> dataSet;
    private ExploreViewHolder.ExploreViewHolderInterfacePack callback;
    private boolean isDark;

    @Override
    public int getItemCount() {
        // Before the first setData, or when it is given null, the list shows zero items.
        return dataSet == null ? 0 : dataSet.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<BlockViewEntity> dataSet,
                        boolean isDark,
                        ExploreViewHolder.ExploreViewHolderInterfacePack callback) {
        this.dataSet = dataSet;
        this.callback = callback;
        this.isDark = isDark;
        // A full refresh is used because no diffing is done; every visible row is rebound with the
        // new theme and callbacks.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AreaItemViewHolder holder, int position) {
        // Passes the total item count, and null for the revert and top-category subjects, which
        // this adapter does not hold.
        holder.bind(dataSet.get(position), getItemCount(), isDark, null, null, callback);
    }

    @Override
    public AreaItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.explore_item_area_item, parent, false);
        return new AreaItemViewHolder(view);
    }
}
