/*
 * Supplies the rows of the nested list shown inside one search result card, one row per sub item.
 * Everything a row needs (context, sub item list, theme flag, parent result position and click
 * listener) is fixed when the adapter is constructed, and each bind passes these straight to the
 * row's view holder.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.SubItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.ui.model.response.SearchResponse;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListenerWithSubItem;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.Result.SubItem.ViewHolder.SearchSubItemViewHolder;

import app.search.module.core.R;

/**
 * A RecyclerView custom adapter that contains the sub items of a single search result.
 */
public class SearchSubItemAdapter extends RecyclerView.Adapter<SearchSubItemViewHolder> {

    private List<SearchResponse.Item.SubItem> subItemList;
    private Context context;
    private boolean isNight = false;
    private OnRecyclerViewItemClickListenerWithSubItem onClickListener;
    /**
     * Position of the parent search result in the outer list; every sub item row gets it, so a
     * click can report both which result and which sub item was chosen.
     */
    private int itemPosition;

    public SearchSubItemAdapter(Context context, List<SearchResponse.Item.SubItem> subItemList, boolean isNight,
                                int itemPosition, OnRecyclerViewItemClickListenerWithSubItem onClickListener) {
        this.context = context;
        this.subItemList = subItemList;
        this.isNight = isNight;
        this.onClickListener = onClickListener;
        this.itemPosition = itemPosition;
    }

    @Override
    public int getItemCount() {
        return subItemList.size();
    }

    @Override
    public void onBindViewHolder(SearchSubItemViewHolder holder, int position) {
        holder.bind(context, subItemList.get(position), itemPosition, isNight, onClickListener);
    }

    @Override
    public SearchSubItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's; the row is
        // not attached here because RecyclerView attaches it itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_search_sub_item, parent, false);

        return new SearchSubItemViewHolder(view);
    }

}
