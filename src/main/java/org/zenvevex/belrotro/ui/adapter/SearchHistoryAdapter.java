package org.zenvevex.belrotro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zenvevex.belrotro.searchModule.data.source.database.entity.SearchHistoryEntity;
import org.zenvevex.belrotro.traffic.tehran.navigator.R;

/**
 * Lists the search screen's history: each row shows a place's title and subtitle and reports
 * its position when clicked.
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ViewHolder> {

    public Context context;
    public List<SearchHistoryEntity> items;
    public OnRecyclerViewItemClickListener listener;

    public SearchHistoryAdapter(Context context, List<SearchHistoryEntity> items, OnRecyclerViewItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * The list is kept, not copied: the caller removes swiped rows from the same list.
     */
    public void updateData(List<SearchHistoryEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchHistoryEntity item = items.get(position);
        holder.titleTextView.setText(item.getTitle());
        holder.descriptionTextView.setText(item.getSubtitle());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTextView;
        public TextView descriptionTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            itemView.setOnClickListener(v -> listener.onClick(getAdapterPosition()));
        }
    }
}
