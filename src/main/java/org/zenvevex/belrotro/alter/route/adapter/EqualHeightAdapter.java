package org.zenvevex.belrotro.alter.route.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the adapter of an EqualHeightRecyclerView. Until setMeasured(true) items bind with their
 * own height (so the tallest can be measured); afterwards each item fills the list's height, so
 * all cards are as tall as the tallest one.
 */
public class EqualHeightAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final RecyclerView.Adapter<T> adapter;
    private boolean measured;

    public EqualHeightAdapter(RecyclerView.Adapter<T> adapter) {
        this.adapter = adapter;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        adapter.onBindViewHolder(holder, position);
        if (measured) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                holder.itemView.setLayoutParams(params);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    public void setMeasured(boolean measured) {
        this.measured = measured;
    }
}
