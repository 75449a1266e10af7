/*
 * Feeds search suggestions into a RecyclerView through a diffing ListAdapter. Each submitted list
 * is copied and then compared by SuggestionDiffCallBack, and SuggestionViewHolder binds each row
 * with the adapter's current dark-theme flag. Row clicks come back as adapter positions to the
 * listener passed at construction.
 */
package org.zenvevex.belrotro.searchModule.ui.view.adapter.suggestion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zenvevex.belrotro.traffic.tehran.navigator.R;
import org.zenvevex.belrotro.searchModule.ui.model.suggestion.SuggestionModel;
import org.zenvevex.belrotro.searchModule.ui.view.adapter.OnRecyclerViewItemClickListener;


import kotlin.Unit;

public final class SuggestionAdapter extends ListAdapter<SuggestionModel, SuggestionViewHolder> {

    private final OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    /**
     * Passed to every row on bind, and changed only through setupTheme, which then rebinds all
     * rows.
     */
    private boolean isDark;

    public SuggestionAdapter(OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
        super(new SuggestionDiffCallBack());
        this.onRecyclerViewItemClickListener = onRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    public void setupTheme(boolean isDark) {
        this.isDark = isDark;
        // A theme switch changes no list item, so the differ would find nothing to update. A full
        // refresh makes every visible row rebind with the new flag.
        notifyDataSetChanged();
    }

    @Override
    public void submitList(List<SuggestionModel> list) {
        // Always submit a fresh copy so the differ never shares the caller's list
        final List<SuggestionModel> tempList = new ArrayList<>();
        // A null list yields an empty copy, so the differ clears all rows.
        if (list != null) {
            tempList.addAll(list);
        }
        super.submitList(tempList);
    }

    @Override
    public void onBindViewHolder(@NonNull SuggestionViewHolder holder, int position) {
        holder.bind(getItem(position), isDark);
    }

    @NonNull
    @Override
    public SuggestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.itemSearchSuggestion, parent, false);

        // The Kotlin Function1 callback must return Unit, so the lambda forwards the position and
        // returns Unit.INSTANCE.
        return new SuggestionViewHolder(view, position -> {
            onRecyclerViewItemClickListener.onClick(position);
            return Unit.INSTANCE;
        });
    }
}
